/*
 * Shows and edits the user's profile: avatar, name, gender, birth date, grade, school and masked
 * phone number. initView builds the presenter, gender dialog and date picker, then loads the
 * profile, which returns through onMine. Each edit is sent as a one-field request by
 * setDataRefresh, which stores the field type in mRefresh so onConfirm can post a UserLoginEvent
 * after avatar or name changes. An avatar change first fetches an upload token, then
 * QinTokenUploadTask uploads the file and the returned key is saved as the header image.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalrivan.sart.ZalriVanApp
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataQuestBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean
import com.zalrivan.sart.ui.mine.bean.QiniuBean
import com.zalrivan.sart.ui.mine.bean.QiniuResulteBean
import com.zalrivan.sart.ui.mine.contract.PersonalDataContract
import com.zalrivan.sart.ui.mine.presenter.PersonalDataPresenter
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.LogUtil
import com.zalrivan.sart.utils.OkHttpUtils
import com.zalrivan.sart.utils.PectureSelectUtil
import com.zalrivan.sart.utils.PhoneUtil
import com.zalrivan.sart.weigets.pop.SexDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.act_personal_data.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class PersonalDataActivity : BaseActivity<PersonalDataPresenter>(), PersonalDataContract.View {

    private var sexDialog: SexDialog? = null
    private val man = "M"
    private val woMan = "F"
    /**
     * Field type of the latest setDataRefresh call, -1 before any edit; onConfirm reads it to
     * decide whether to post the refresh event.
     */
    private var mRefresh: Int = -1
    private var timePickerView: TimePickerView? = null
    private var currentBirthday: String? = null
    /**
     * Unmasked number from the last profile load, handed to the verification screen while the view
     * shows only the masked form.
     */
    private var mPhone:String? = null

    /**
     * setView must run before getData because it assigns mPresenter, which getData uses.
     */
    override fun initView() {
        setToolbar("个人资料")
        setView()
        getTime()
        getData()
    }

    override fun setLayout(): Int = R.layout.act_personal_data

    private fun getData() {
        val bean = MineQuestBean()
        bean.teamid = AppDataManager.getTeamId()
        mPresenter.getMine(bean)
    }

    private fun setView() {
        mPresenter = PersonalDataPresenter(this, this)
        sexDialog = SexDialog(mContext)
        // One handler for all rows; inside the lambda this is the clicked view, matched by
        // identity below.
        setOnClickListener(rlUserImg, llName, llSex, llYear, llGrade, llSchool, tvReplace) {
            when (this) {
                rlUserImg -> getImageHead()//头像

                llName -> {//昵称
                    val bundle = Bundle()
                    val mClickName = tvName.text.toString()
                    bundle.putString("name", mClickName.trim())
                    bundle.putInt("status", 0)
                    // Name and school share SetNameActivity and one request code; the status extra
                    // (0 name, 1 school) tells onActivityResult which field came back.
                    gotoActivity(SetNameActivity::class.java, bundle, number)
                }

                llSex -> sexDialog?.show()//性别

                llYear -> timePickerView?.show()//出生年月

                llGrade -> {//在读年级
                    val bundle = Bundle()
                    val mClickName = tvGrade.text.toString()
                    bundle.putString("name", mClickName.trim())
                    gotoActivity(SelectGradeActivity::class.java, bundle, numberGrade)
                }

                llSchool -> {//所读学校
                    val bundle = Bundle()
                    val mClickName = tvSchool.text.toString()
                    bundle.putString("name", mClickName.trim())
                    bundle.putInt("status", 1)
                    gotoActivity(SetNameActivity::class.java, bundle, number)
                }

                tvReplace -> {//更换手机号
                    val bundle = Bundle()
                    bundle.putString("phone",mPhone)
                    gotoActivity(VerificationPhoneActivity::class.java, bundle, numberPhone)
                }
            }
        }
        // M and F show as male or female, any other code clears the label, and the raw code is
        // sent as the gender field.
        sexDialog?.setOnSexClickListenner {
            if (man == it) {
                tvSex.text = "男"
            } else if (woMan == it) {
                tvSex.text = "女"
            } else {
                tvSex.text = null
            }
            setDataRefresh(2, it)
            sexDialog?.dismiss()
        }
    }

    override fun onMine(bean: MineBean) {
        Glide.with(mContext).load(bean.headerimg)
                .placeholder(R.drawable.ic_icon_userlogo_defaulte)
                .error(R.drawable.ic_icon_userlogo_defaulte)
                .into(ivUserImg)

        if(CheckUtil.isEmpty(bean.custname)){
            tvName.hint= "请填写名字"
        }else{
            tvName.text = bean.custname
        }

        if(bean.gender=="M"){
            tvSex.text = "男"
        }else if(bean.gender=="F"){
            tvSex.text = "女"
        }else{
            tvSex.hint= "请选择性别"
        }

        if(CheckUtil.isEmpty(bean.borndate)){
            tvBirthday.hint="请选择出生年月"
        }else{
            tvBirthday.text = bean.borndate
        }

        if(CheckUtil.isEmpty(bean.reading)){
            tvGrade.hint = "请选择在读年级"
        }else{
            tvGrade.text = bean.reading
        }

        if(CheckUtil.isEmpty(bean.schoolname)){
            tvSchool.hint = "请填写所读学校"
        }else{
            tvSchool.text = bean.schoolname
        }

        mPhone = bean.mobilenumber
        tvPhone.text = PhoneUtil.getPhone(bean.mobilenumber)
    }

    override fun onSchool(bean: List<PersonalSchoolBean>) {

    }

    override fun onConfirm(bean: PersonalDataBean) {
        // Only avatar (0) and name (1) confirms post the event; gender, date, grade and school
        // confirms post nothing.
        if (mRefresh == 0||mRefresh == 1) {//头像、昵称修改后通知用户信息刷新
            EventBus.getDefault().post(UserLoginEvent())
        }
    }

    private fun getImageHead() {
        // Opens the picture selector for one image; the result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PectureSelectUtil.openGallery(this, PictureMimeType.ofImage(), 1)
    }

    private fun getTime() {
        val startCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is January 1, 1900, the earliest selectable
        // date; the latest is when the picker is built.
        startCalendar.set(1900, 0, 1)
        timePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                currentBirthday = sdf.format(date)
                // The yyyy/MM/dd string is sent as field 3 before the label is updated and
                // recolored.
                setDataRefresh(3, currentBirthday)
                tvBirthday.text = currentBirthday
                tvBirthday.setTextColor(getResourceColor(R.color.theme_black))
            }
        }).setSubmitColor(getResourceColor(R.color.black))
                .setCancelColor(getResourceColor(R.color.black))
                .setRangDate(startCalendar, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {//设置头像
                    var path = ""
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val media = selectList[0]
                    if (media != null) {
                        // A cropped-only image uses the crop path, any compressed image uses the
                        // compressed file, otherwise the original path is used.
                        path = when {
                            media.isCut && !media.isCompressed -> media.cutPath
                            media.isCompressed || media.isCut && media.isCompressed -> media.compressPath
                            else -> media.realPath
                        }
                        // The upload runs asynchronously while the local file is shown at once as
                        // a preview.
                        getQinToken(path)
                        Glide.with(this).load(path).into(ivUserImg)
                    }
                }

                number -> {//昵称 学校
                    val status = data?.getIntExtra(status, 0)
                    val mName = data?.getStringExtra(mName)
                    // A null intent or any status other than 0 counts as a school edit (type 5);
                    // status 0, also the default when the extra is absent, updates the nickname
                    // (type 1).
                    if (status == null || status != 0) {
                        setDataRefresh(5, mName)
                        tvSchool.text = mName
                    } else {
                        setDataRefresh(1, mName)
                        tvName.text = mName
                    }
                }

                numberPhone->{//更换手机号码
                    // The whole profile is reloaded so the masked number and mPhone pick up the
                    // new number.
                    getData()
                }

                numberGrade -> {//在读年级
                    val mName = data?.getStringExtra(mName)
                    var mGrade = data?.getStringExtra(grade)
                    // The grade screen returns two extras: the grade value goes to the server
                    // while the name extra is what the label shows.
                    setDataRefresh(4, mGrade)
                    tvGrade.text = mName
                }
            }
        }
    }

    /**
     * Sends the team ids plus exactly one field chosen by mType (0 avatar, 1 name, 2 gender, 3
     * birth date, 4 grade, 5 school); a type outside 0..5 sends only the ids.
     */
    private fun setDataRefresh(mType: Int, mName: String?) {
        val bean = PersonalDataQuestBean()
        bean.teamcustid = AppDataManager.getTeamcustId()
        bean.teamid = AppDataManager.getTeamId()
        mRefresh = mType
        when (mType) {
            0 -> bean.headerimg = mName//头像
            1 -> bean.custname = mName//昵称
            2 -> bean.gender = mName//性别
            3 -> bean.borndate = mName//出生年月
            4 -> bean.grade = mName//在读年级
            5 -> bean.schoolname = mName//所读学校
        }
        mPresenter.getConfirm(bean)
    }

    private fun getQinToken(path: String) {
        // QinTokenCallback carries the local path through the token request to the later upload.
        OkHttpUtils.getInstance().getDataAsynFromNet("http://oss.media.example:8080/api-oss/qiniu/oss/policy?bucket=MI",
                QinTokenCallback(this, path))
    }

    internal fun uploadImg(path: String, key: String, token: String) {
        // On success the key from the JSON reply becomes the header image via setDataRefresh type
        // 0, which also triggers the refresh event; otherwise the error text is toasted.
        ZalriVanApp.getInstance().uploadManager.put(path, key, token, { _, info, response ->
            if (info.isOK) {
                val bean = Gson().fromJson(response.toString(), QiniuResulteBean::class.java)
                LogUtil.e("图片地址：" + bean.key)
                setDataRefresh(0, bean.key)
            } else {
                toast(info.error)
            }
        }, null)
    }

    companion object {
        /**
         * Request codes for results from other screens, and the extra keys those results are read
         * with.
         */
        const val number = 291
        const val numberGrade = 294
        const val numberPhone = 293
        const val phone = "phone"
        const val mName = "name"
        const val status = "status"
        const val grade = "grade"
    }
}

/**
 * 取得七牛上传凭证后回到主线程上传头像
 */
internal class QinTokenCallback(val activity: PersonalDataActivity, val path: String) : OkHttpUtils.MyNetCall {
    /**
     * The body is parsed only for a successful HTTP status and the response is closed before any
     * branch, so a missing key or token goes through failed with the status code.
     */
    override fun success(call: Call, response: Response) {
        val qiniuBean = if (response.isSuccessful) Gson().fromJson(response.body()?.string(), QiniuBean::class.java) else null
        response.close()
        if (qiniuBean?.key == null || qiniuBean.token == null) return failed(call, IOException("upload token: HTTP " + response.code()))
        // QinTokenUploadTask builds the file name on the UI thread and calls uploadImg.
        activity.runOnUiThread(QinTokenUploadTask(this, qiniuBean))
    }

    override fun failed(call: Call, e: IOException) {
        // Reached on network errors and on an unusable token reply; either way a failure toast is
        // posted to the UI thread.
        activity.runOnUiThread { activity.toast("头像上传失败") }
    }
}

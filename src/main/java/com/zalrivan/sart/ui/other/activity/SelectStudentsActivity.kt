/*
 * Lets the user pick which student from a phone-bound list joins a class, then completes the login
 * with that choice. initView reads the class id, phone and CustRelationsBean list from the intent
 * extras named in the companion object, and setView shows the list. A confirmed item click sends a
 * SelectStudentsQuestBean through LoginPresenter. The presenter answers in onLogin, which stores
 * the session in AppDataManager, posts UserLoginEvent and restarts the app at MainActivity.
 */
package com.zalrivan.sart.ui.other.activity

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrivan.sart.MainActivity
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.ActivityTaskManager
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.mine.bean.LoginBean
import com.zalrivan.sart.ui.mine.bean.SelectStudentsQuestBean
import com.zalrivan.sart.ui.other.adapter.SelectStudentsAdapter
import com.zalrivan.sart.ui.other.bean.BindBean
import com.zalrivan.sart.ui.other.bean.BindPhoneBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.contract.LoginContract
import com.zalrivan.sart.ui.other.presenter.LoginPresenter
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration
import com.zalrivan.sart.weigets.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_select_students.*
import org.greenrobot.eventbus.EventBus

class SelectStudentsActivity : BaseActivity<LoginPresenter>(),LoginContract.View {


    /**
     * Intent extra keys that callers must use when starting this screen.
     */
    companion object {
        const val PHONE = "PHONE"
        const val ID = "ID"
        const val LIST = "LIST"
    }

    private val mSwitchStudentsAdapter = SelectStudentsAdapter()
    private var teamClassId: String? = null
    private var mPhone: String? = null

    override fun setLayout(): Int {
        return R.layout.act_select_students
    }
    override fun initView() {
        teamClassId = intent.getStringExtra(ID)
        mPhone = intent.getStringExtra(PHONE)
        val mList: ArrayList<BindPhoneBean.CustRelationsBean>? =
            intent.getParcelableArrayListExtra(LIST)
        // Without the LIST extra setView never runs, so neither the presenter nor the list is set
        // up and item clicks cannot send requests.
        mList?.run {
            setView(this)
        }
    }

    private fun setView(mList: ArrayList<BindPhoneBean.CustRelationsBean>) {
        mPresenter = LoginPresenter(this, this)
        mRv.layoutManager = LinearLayoutManager(mContext)
        // Gap between rows is 12 + 4 = 16, passed as a float together with the color used for the
        // spacing.
        mRv.addItemDecoration(ListItemDecoration(mContext, 12 + 4F, R.color.translation))
        mRv.adapter = mSwitchStudentsAdapter
        mSwitchStudentsAdapter.setNewData(mList)
        mSwitchStudentsAdapter.setOnItemClickListener { _, _, position ->
            CommonDialog(
                mContext,
                "确定选择学员",
                "确认选择学员后，此学员将进入此班级!",
                object : CommonDialog.OnCloseListener {
                    override fun onClick(dialog: Dialog?, confirm: Boolean) {
                        if (confirm) {
                            val questBean = SelectStudentsQuestBean()
                            // The country code is fixed to +86, and the phone from the PHONE extra
                            // is sent as the credentials.
                            questBean.countrycode = "+86"
                            questBean.credentials = mPhone
                            questBean.teamclassid = teamClassId
                            // getItem may return null for a position with no item, and the safe
                            // calls then send null ids in the request.
                            questBean.custchildid = mSwitchStudentsAdapter.getItem(position)?.custchildid
                            questBean.teamcustid = mSwitchStudentsAdapter.getItem(position)?.teamcustid
                            mPresenter.getLoginSelect(questBean)
                        }
                    }
                }).show()
        }

    }
    override fun onCode(bean: VerificationCodeBean) {
        showToast("验证码已发送,请注意查收！")
    }

    /**
     * On success, token holds the session token; on failure, it holds the message shown in the
     * toast.
     */
    override fun onLogin(success: Boolean, token: String, bean: BindBean) {
        //登录后数据处理
        if (success) {
            AppDataManager.userLogin(token)
            AppDataManager.setUserHead(bean.custDto.headerimg)
            AppDataManager.setUserName(bean.custDto.customername)
            AppDataManager.setCustomerId(bean.custDto.customerid)
            // Team ids come only from the first custRelations entry; an empty list throws
            // IndexOutOfBoundsException here.
            AppDataManager.setTeamId(bean.custRelations[0].teamid)
            AppDataManager.setTeamcustId(bean.custRelations[0].teamcustid)
            EventBus.getDefault().post(UserLoginEvent())

            // Clears every activity tracked by ActivityTaskManager, such as LoginCodeInfoActivity,
            // so MainActivity opens as the new start of the task.
            ActivityTaskManager.getInstance().closeAllActivity()
            gotoActivity(MainActivity::class.java)
            finish()
        } else {
            showToast(token)
        }
    }

    override fun onBindPhone(bean: BindPhoneBean) {
    }

    override fun onLoginCode(bean: LoginBean) {
    }


}

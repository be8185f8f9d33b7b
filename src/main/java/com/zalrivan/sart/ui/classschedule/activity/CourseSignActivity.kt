/*
 * Runs the course sign-in screen for one class chapter. getInstance passes the chapter id and the
 * student id as extras, and initView reads them and asks CourseSignPresenter for sign data. The
 * presenter answers through getSignData, which fills the views and enables the sign button only
 * when the remaining hours cover this lesson's cost. It then builds the tag row and the confirm
 * dialog. Confirming the dialog sends the sign request, and the signIn callback closes this
 * screen, posts a change event and opens SignSuccessActivity with the same ids.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.CourseSignQuestBean
import com.zalrivan.sart.bean.SignDataBean
import com.zalrivan.sart.event.ClassCapterChangeEvent
import com.zalrivan.sart.ui.classschedule.contract.ICourseSignContract
import com.zalrivan.sart.ui.classschedule.presenter.CourseSignPresenter
import com.zalrivan.sart.ui.other.bean.FlexBean
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.weigets.dialog.CommonDialog

import kotlinx.android.synthetic.main.activity_sign_in.*

import org.greenrobot.eventbus.EventBus

class CourseSignActivity : BaseActivity<CourseSignPresenter>(), ICourseSignContract.View {

    /**
     * getInstance starts the screen through ActivityUtils and stores both ids under the keys
     * below, which initView reads back.
     */
    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            classchapterid: String,
            classstudentid: String
        ) {
            val intent = Intent(context, CourseSignActivity::class.java)
            intent.putExtra(CLASS_CHAPTER_ID, classchapterid)
            intent.putExtra(CLASS_STUDENT_ID, classstudentid)
            ActivityUtils.startActivity(intent)
        }

        /**
         * SignSuccessActivity declares its own keys with the same string values, so the two
         * screens read extras the same way.
         */
        const val CLASS_CHAPTER_ID = "classchapterid"
        const val CLASS_STUDENT_ID = "classstudentid"
    }

    /**
     * Both ids stay empty until initView reads them; they are used in the data request and
     * forwarded to the success screen.
     */
    var classchapterid = ""
    var classstudentid = ""
    /**
     * Assigned only in setDialog, which runs after sign data loads; until then tv_sign stays
     * disabled as the layout starts it.
     */
    lateinit var signDialog: CommonDialog
    /**
     * Stays null until getSignData runs; the dialog text and the sign request read it with safe
     * calls.
     */
    var signDataBean: SignDataBean? = null

    override fun initView() {

        setToolbar("课程签到")
        // The presenter must be created here, because the request below uses it right away.
        mPresenter = CourseSignPresenter(this, this)

        classchapterid = getIntentString(CLASS_CHAPTER_ID)
        classstudentid = getIntentString(CLASS_STUDENT_ID)

        // The first request field is passed as null; the result arrives asynchronously in
        // getSignData.
        mPresenter.getSignData(
            ClassCatalogQuestBean(
                null,
                classstudentid,
                classchapterid
            )
        )
        setWhiteFont()
        setOnClickListener(tv_sign) {

            when (this) {
                tv_sign -> {
                    // Tapping only opens the confirmation; the sign request itself is sent from
                    // the dialog's confirm branch.
                    signDialog.show()
                }


            }
        }

    }

    /**
     * The message captures periodclass when the dialog is built, so this must run after
     * signDataBean is set. Each call replaces signDialog with a new dialog.
     */
    private fun setDialog() {

        signDialog = CommonDialog(
            mContext, "确认签到", "本次签到需消耗 ${signDataBean?.periodclass} 课时，是否继续？",
            object : CommonDialog.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    // Both branches dismiss the dialog. Only confirm sends CourseSignQuestBean,
                    // built from teamclassid and teamchapterid.
                    if (confirm) {

                        signDialog.dismiss()
                        mPresenter.signIn(
                            CourseSignQuestBean(
                                signDataBean?.teamclassid,
                                signDataBean?.teamchapterid
                            )
                        )

                    } else {
                        signDialog.dismiss()
                    }
                }

            })
        signDialog.setNegativeButton("取消")
        signDialog.setPositiveButton("确定")
    }

    /**
     * Adds one tag per list entry and then, when name is not empty, one extra tag for name. The
     * row is hidden only when the list is empty and name is empty. For example, ["A","B"] with
     * "面授课" gives three tags: A, B, 面授课.
     */
    private fun setFlexCourse(mList: List<String>, name: String) {

        val flexWishCourse = findViewById<FlexboxLayout>(R.id.flexCourse)


        if (CheckUtil.isListNotNull(mList)) {

            for (i in 0 until mList.size) {
                val flexBean = FlexBean()
                flexBean.name = mList[i]
                addCourseTag(flexWishCourse, flexBean)
            }
            if (CheckUtil.isNotEmpty(name)) {
                setAddFlexCourse(name)
            }
            flexWishCourse.visibility = View.VISIBLE
        } else {
            if (CheckUtil.isEmpty(name)) {
                flexWishCourse.visibility = View.GONE
            } else {
                setAddFlexCourse(name)
                flexWishCourse.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one wrap-content tag with a 12dp top and 8dp left margin, 6dp/4dp padding and 10sp
     * text. The FlexBean is kept in the view's tag.
     */
    private fun addCourseTag(flexboxLayout: FlexboxLayout, flexBean: FlexBean) {

        val textView = AppCompatTextView(mContext)
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = SizeUtils.dp2px(12f)
        layoutParams.leftMargin = SizeUtils.dp2px(8f)
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.setPadding(
            SizeUtils.dp2px(6f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(6f),
            SizeUtils.dp2px(4f)
        )
        textView.background = ContextCompat.getDrawable(mContext, R.drawable.theme_gra_4_ea_bg)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_black))
        textView.textSize = 10f
        textView.tag = flexBean
        textView.text = flexBean.name


        textView.setOnClickListener {

        }

        flexboxLayout.addView(textView)
    }

    /**
     * Only the appended name tag gets id "-1"; tags built from list entries leave id unset.
     */
    private fun setAddFlexCourse(name: String) {
        val bean = FlexBean()
        bean.id = "-1"
        bean.name = name
        val flexWishCourse = findViewById<FlexboxLayout>(R.id.flexCourse)
        addCourseTag(flexWishCourse, bean)
    }

    /**
     * Presenter callback that keeps the bean for the dialog and the sign request, then fills the
     * header views.
     */
    override fun getSignData(bean: SignDataBean) {
        signDataBean = bean
        tv_title.text = bean.coursename
        tv_num.text = String.format("第%s讲 %s", bean.number, bean.chaptername)
        tv_time.text =
            String.format(
                "%s(%s) %s",
                DateUtils.timeStamp2Date(bean.planclassday, "MM/dd"),
                bean.week,
                bean.planTime
            )
        tv_teacher_name.text = bean.teachername
        tv_course_time.text = String.format("%s课时", bean.periodclass)
        // The button state and its label use the same check. With periodclass 2 and laveperiod 1,
        // the button is disabled and reads "课时不足"; with 2 and 2, it is enabled and reads "签到".
        tv_sign.isEnabled = bean.periodclass <= bean.laveperiod
        tv_sign.text = if (bean.periodclass <= bean.laveperiod) "签到" else "课时不足"

        // setDialog runs last, so the dialog text uses this bean's periodclass.
        setFlexCourse(bean.attributevaluecns, "面授课")
        setDialog()
    }

    /**
     * This screen finishes first, then ClassCapterChangeEvent goes to EventBus subscribers. The
     * success screen gets the same ids and loads its own data.
     */
    override fun signIn(bean: BaseBean) {

        finish()
        EventBus.getDefault().post(ClassCapterChangeEvent())
        SignSuccessActivity.getInstance(mContext, classchapterid, classstudentid)


    }

    override fun setLayout(): Int {
        return R.layout.activity_sign_in
    }
}

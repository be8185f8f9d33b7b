/*
 * Shows the result after a course sign-in. It reads the same two id extras as the sign screen and
 * requests sign data through CourseSignPresenter with the same ClassCatalogQuestBean shape.
 * getSignData then fills the views, including accumulated hours, remaining hours and the sign
 * time. It implements the sign screen's view contract, but this screen never sends a sign request.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.SignDataBean
import com.zalrivan.sart.ui.classschedule.contract.ICourseSignContract
import com.zalrivan.sart.ui.classschedule.presenter.CourseSignPresenter
import com.zalrivan.sart.utils.DateUtils

import kotlinx.android.synthetic.main.activity_sign_success.*

class SignSuccessActivity : BaseActivity<CourseSignPresenter>(), ICourseSignContract.View {

    // CourseSignActivity calls getInstance after a successful sign request, passing its own
    // chapter and student ids.
    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            classchapterid: String,
            classstudentid: String
        ) {
            val intent = Intent(context, SignSuccessActivity::class.java)
            intent.putExtra(CLASS_CHAPTER_ID, classchapterid)
            intent.putExtra(CLASS_STUDENT_ID, classstudentid)
            ActivityUtils.startActivity(intent)
        }

        const val CLASS_CHAPTER_ID = "classchapterid"
        const val CLASS_STUDENT_ID = "classstudentid"
    }

    var classchapterid = ""
    var classstudentid = ""

    override fun initView() {

        setToolbar("签到成功")
        mPresenter = CourseSignPresenter(this, this)

        classchapterid = getIntentString(CLASS_CHAPTER_ID)
        classstudentid = getIntentString(CLASS_STUDENT_ID)

        // The request matches the sign screen's request: a null first field, then the student id
        // and the chapter id.
        mPresenter.getSignData(
            ClassCatalogQuestBean(
                null,
                classstudentid,
                classchapterid
            )
        )
        setWhiteFont()

    }

    override fun getSignData(bean: SignDataBean) {
        // With alreadyperiod 6 and laveperiod 4, this line reads "你已累计签到 6 课时，剩余 4 课".
        tv_times.text =
            String.format("你已累计签到 %s 课时，剩余 %s 课", bean.alreadyperiod, bean.laveperiod)
        tv_title.text = bean.coursename
        tv_capter_name.text = String.format("第%s讲 %s", bean.number, bean.chaptername)
        tv_time.text =
            String.format(
                "%s(%s) %s",
                DateUtils.timeStamp2Date(bean.planclassday, "MM/dd"),
                bean.week,
                bean.planTime
            )
        tv_teacher_name.text = bean.teachername
        tv_course_time.text = String.format("%s课时", bean.periodclass)
        // Unlike the plan day, the sign time is shown with the full date and seconds.
        tv_sign_time.text =
            String.format(DateUtils.timeStamp2Date(bean.signtime, "yyyy/MM/dd HH:mm:ss"))

    }

    override fun setLayout(): Int {
        return R.layout.activity_sign_success
    }

    // Left empty because the contract requires this method, yet this screen never calls
    // mPresenter.signIn.
    override fun signIn(bean: BaseBean) {
    }
}

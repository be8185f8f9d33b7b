/*
 * Shows one chapter of a class schedule: its title, date and teaching status, plus a task panel
 * with sign-in, watch and homework rows, each with points and an action button. The chapter and
 * the class-student id are kept in the arguments bundle. setData draws them into the view, and
 * setNewData swaps in another chapter and draws it again. initView draws the data first and then
 * wires the three buttons. Two of those handlers depend on what setData left behind: the sign-in
 * button's label and the homework task id, so setData must run before any click is handled.
 */
package com.zalrivan.sart.ui.classschedule.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrivan.sart.R
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity
import com.zalrivan.sart.ui.classschedule.activity.CoursePlayActivity
import com.zalrivan.sart.ui.classschedule.activity.CourseSignActivity
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity
import com.zalrivan.sart.ui.classschedule.activity.SignSuccessActivity
import com.zalrivan.sart.ui.classschedule.contract.IClassCourseContract
import com.zalrivan.sart.ui.classschedule.presenter.ClassCourseFragmentPresenter
import com.zalrivan.sart.utils.DateUtils

/**
 * The layout comes from setLayout, and initView does the first render; mContext, used for
 * launching pages and reading colours, is inherited from BaseFragment.
 */
class ClassCourseFragment() : BaseFragment<ClassCourseFragmentPresenter>(), IClassCourseContract.View {
    // The chapter and the class-student id live in the arguments, which the system keeps when it
    // re-creates the page through the no-argument constructor.
    private var catalogBean : ClassDetailsBean.ClasschapterDTOsBean
        get() = requireArguments().getSerializable("catalogBean") as ClassDetailsBean.ClasschapterDTOsBean
        set(value) = requireArguments().putSerializable("catalogBean", value)
    /**
     * requireArguments throws if no bundle was set, and the !! throws if the bundle lacks the key,
     * so this fragment needs the secondary constructor or an equivalent bundle.
     */
    private val classStudentId : String get() = requireArguments().getString("classStudentId")!!

    /**
     * Builds a fresh bundle holding both values so they outlive re-creation; arguments can only be
     * assigned before the fragment's state has been saved.
     */
    constructor(activity: ClassDetailsActivity, catalogBean : ClassDetailsBean.ClasschapterDTOsBean, classStudentId : String) : this() {
        arguments = Bundle().apply {
            putSerializable("catalogBean", catalogBean)
            putString("classStudentId", classStudentId)
        }
    }

    /**
     * Empty until setData meets a homework task (type 1003); with several such tasks, the last one
     * wins.
     */
    var classstudenttaskid: String = ""
    override fun initView() {
        setData()
        // One lambda serves all three buttons, and the branches tell them apart by reference
        // identity against views looked up again at click time.
        setOnClickListener(requireView().findViewById(R.id.tv_course_2),requireView().findViewById(R.id.tv_course_4)
            ,requireView().findViewById(R.id.tv_course_3)) {
            when {
                it === requireView().findViewById<View>(R.id.tv_course_2) -> {
                    // The choice rests on the label setData wrote: only a sign-in task with status
                    // 1000 yields "去签到". Any other text, including the layout's own default, opens
                    // the success page.
                    if (requireView().findViewById<TextView>(R.id.tv_course_2).text == "去签到") {
                        CourseSignActivity.getInstance(mContext,catalogBean.classchapterid,classStudentId)
                    } else {
                        SignSuccessActivity.getInstance(mContext,catalogBean.classchapterid,classStudentId)
                    }
                }
                it === requireView().findViewById<View>(R.id.tv_course_3) -> {
                    CoursePlayActivity.getInstance(mContext,catalogBean.teamcourseid,catalogBean.teamchapterid,catalogBean.classchapterid)
                }
                it === requireView().findViewById<View>(R.id.tv_course_4) -> {
                    // Uses whatever id the most recent setData captured. In the not-assigned state
                    // the button is disabled, so this branch is not reached then.
                    HomeWorkAfterClassActivity.getInstance(mContext,classstudenttaskid)
                }
            }
        }
    }

    /**
     * Assigning through the property setter writes into the arguments bundle, so the new chapter
     * also survives re-creation. The view must already exist because setData calls requireView.
     */
    fun setNewData(catalog: ClassDetailsBean.ClasschapterDTOsBean) {
        this.catalogBean = catalog
        setData()
    }

    /**
     * For example, number 3 and chaptername "Intro" give "第3讲 Intro". A status outside the four
     * codes leaves whatever label was there before.
     */
    fun setData() {
        requireView().findViewById<TextView>(R.id.tv_title).text = String.format("第%s讲 %s",catalogBean.number,catalogBean.chaptername)
        requireView().findViewById<TextView>(R.id.tv_date).text = String.format("%s %s",catalogBean.week,catalogBean.planTime)
        when(catalogBean.status){
            1000 -> {
                //待上课
                requireView().findViewById<TextView>(R.id.tv_status).text = "待上课"
            }
            1002 -> {
                //授课中
                requireView().findViewById<TextView>(R.id.tv_status).text = "授课中"
            }
            1004 -> {
                //已授课
                requireView().findViewById<TextView>(R.id.tv_status).text = "已授课"
            }
            1006 -> {
                //已换课
                requireView().findViewById<TextView>(R.id.tv_status).text = "已换课"
            }
        }

        // Returning early here skips every row update, so button labels, enabled flags and
        // classstudenttaskid keep the values from an earlier chapter.
        if(catalogBean.classstudenttasks==null||catalogBean.classstudenttasks.size==0){
            requireView().findViewById<LinearLayout>(R.id.ll_task).visibility = View.GONE
            return
        }

        requireView().findViewById<LinearLayout>(R.id.ll_task).visibility = View.VISIBLE

        // Each task type touches only its own row; a type absent from the list leaves that row as
        // the layout or a previous render set it.
        for(bean in catalogBean.classstudenttasks){
            when(bean.tasktype){
                //签到
                1001 -> {
                    // Points 5 give "+5".
                    requireView().findViewById<TextView>(R.id.tvPoints1).text = String.format("%s%s","+",bean.points.toString())
                    if(bean.status == 1000){
                        //未完成
                        requireView().findViewById<TextView>(R.id.tv_course_2).text = "去签到"
                        requireView().findViewById<TextView>(R.id.tv_course_2).setBackgroundResource(R.drawable.work_unsuccess_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_2).setTextColor(mContext.resources.getColor(R.color.color_white))
                        // The sign-in receipt stays hidden until the sign-in task is done.
                        requireView().findViewById<LinearLayout>(R.id.ll_sign).visibility = View.GONE
                    }else if(bean.status == 1002){
                        //已完成
                        requireView().findViewById<TextView>(R.id.tv_course_2).text = "已完成"
                        requireView().findViewById<TextView>(R.id.tv_course_2).setBackgroundResource(R.drawable.work_success_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_2).setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))

                        //展示小票
                        requireView().findViewById<LinearLayout>(R.id.ll_sign).visibility = View.VISIBLE
                        // The receipt reads the chapter's signtime and classperiod, not fields of
                        // the task, and formats the time as year/month/day hour:minute.
                        requireView().findViewById<TextView>(R.id.tv_sign_time).text = DateUtils.timeStamp2Date(catalogBean.signtime,"yyyy/MM/dd HH:mm")
                        requireView().findViewById<TextView>(R.id.tv_sign_info).text = String.format("消耗 %s 课时",catalogBean.classperiod)
                    }
                }
                //观看
                1002 -> {
                    requireView().findViewById<TextView>(R.id.tvPoints2).text = String.format("%s%s","+",bean.points.toString())
                    if(bean.status == 1000){
                        //未完成
                        requireView().findViewById<TextView>(R.id.tv_course_3).text = "去完成"
                        requireView().findViewById<TextView>(R.id.tv_course_3).setBackgroundResource(R.drawable.work_unsuccess_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_3).setTextColor(mContext.resources.getColor(R.color.color_white))
                    }else if(bean.status == 1002){
                        //已完成
                        requireView().findViewById<TextView>(R.id.tv_course_3).text = "已完成"
                        requireView().findViewById<TextView>(R.id.tv_course_3).setBackgroundResource(R.drawable.work_success_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_3).setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))
                    }
                }

                //作业
                1003 -> {
                    requireView().findViewById<TextView>(R.id.tvPoints3).text = String.format("%s%s","+",bean.points.toString())
                    // Captured before the status check, so every homework task updates the id,
                    // whatever its status.
                    classstudenttaskid = bean.classstudenttaskid
                    // Status 1000 matches here first, so it always shows as not assigned;
                    // disabling the button keeps the click handler from firing.
                    if(bean.status == 1004 || bean.status == 1000){
                        //未布置
                        requireView().findViewById<TextView>(R.id.tv_course_4).setBackgroundResource(R.drawable.work_unsuccess_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_4).setTextColor(mContext.resources.getColor(R.color.color_white))
                        requireView().findViewById<TextView>(R.id.tv_course_4).text = "未布置"
                        requireView().findViewById<TextView>(R.id.tv_course_4).isEnabled = false
                    }else if(bean.status == 1006){
                        //未完成
                        requireView().findViewById<TextView>(R.id.tv_course_4).text = "去完成"
                        requireView().findViewById<TextView>(R.id.tv_course_4).setBackgroundResource(R.drawable.work_unsuccess_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_4).setTextColor(mContext.resources.getColor(R.color.color_white))
                        // Re-enabling is needed because an earlier render may have disabled this
                        // same button.
                        requireView().findViewById<TextView>(R.id.tv_course_4).isEnabled = true
                    }else if(bean.status == 1002 || bean.status == 1000){
                        //已完成
                        requireView().findViewById<TextView>(R.id.tv_course_4).setBackgroundResource(R.drawable.work_success_btn_bg)
                        requireView().findViewById<TextView>(R.id.tv_course_4).setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))
                        requireView().findViewById<TextView>(R.id.tv_course_4).text = "已完成"
                        requireView().findViewById<TextView>(R.id.tv_course_4).isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Inflated by the base class.
     */
    override fun setLayout(): Int {
        return R.layout.fragment_class_course
    }


}

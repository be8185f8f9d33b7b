/*
 * Binds each chapter of a calendar list into a course row with its number, name, class, time and
 * three task buttons (sign-in, study, homework). Taps on those buttons go to the hosting screen
 * through the child click targets registered in convert. The chapter's classstudenttasks list
 * drives the task row. Each task's type picks a button, and its status picks the label, colors and
 * background, plus, for homework, whether the button is enabled.
 */
package com.zalrivan.sart.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.CalendarListBean

class CourseListAdapter : BaseQuickAdapter<CalendarListBean.RowsBean.ChaptersBean, BaseViewHolder>(R.layout.course_item){
    override fun convert(helper: BaseViewHolder, item: CalendarListBean.RowsBean.ChaptersBean?) {
        // A null item binds nothing.
        item?.let {
            // Example: number 3 and chaptername "Intro" give "第3讲 Intro"; the time line joins week
            // and planTime with one space.
            helper.setText(R.id.tvCourseNum,"第${item.number}讲 ${item.chaptername}")
                    .setText(R.id.tvCourseName,item.classname)
                    .setText(R.id.tvCourseTime,"${item.week} ${item.planTime}")

            // Taps on these three buttons reach the adapter's item child click listener rather
            // than the row click.
            helper.addOnClickListener(R.id.tvSignIn,R.id.tvGoStudy,R.id.tvDosth)

            // A null or empty task list hides the whole task row, since setGone with false means
            // gone. Otherwise the row is shown again explicitly, because a recycled holder may
            // have been hidden by an earlier row.
            if(item.classstudenttasks==null||item.classstudenttasks.size==0){
                helper.setGone(R.id.rlSignIn,false)
            }else{
                helper.setGone(R.id.rlSignIn,true)
                // Tasks are applied in list order, so if two tasks share a type, the last one
                // decides that button; other task types are ignored.
                item.classstudenttasks.forEach {
                    when(it.tasktype){
                        1001->{

                            //签到
                            val tvSignIn = helper.getView<TextView>(R.id.tvSignIn)
                            // Points get a plus sign in front, e.g. points 5 become "+5".
                            val signInScore = String.format("%s%s", "+",it.points.toString())
                            helper.setText(R.id.tvSignInScore,signInScore)

                            // Status 1000 gets the pending style and 1002 the finished style; any
                            // other status leaves this button's text and style as they were.
                            if (it.status==1000){
                                helper.setText(R.id.tvSignIn,"去签到")
                                tvSignIn.setTextColor(mContext.resources.getColor(R.color.color_white))
                                tvSignIn.setBackgroundResource(R.drawable.work_unsuccess_btn_bg)

                            }else if (it.status==1002){
                                helper.setText(R.id.tvSignIn,"已完成")
                                tvSignIn.setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))
                                tvSignIn.setBackgroundResource(R.drawable.work_success_btn_bg)
                            }
                        }
                        1002->{

                            //学习
                            val tvLearn = helper.getView<TextView>(R.id.tvGoStudy)
                            val learnScore = String.format("%s%s", "+",it.points.toString())
                            helper.setText(R.id.tvGoStudyScore,learnScore)

                            if (it.status==1000){
                                helper.setText(R.id.tvGoStudy,"去完成")
                                tvLearn.setTextColor(mContext.resources.getColor(R.color.color_white))
                                tvLearn.setBackgroundResource(R.drawable.work_unsuccess_btn_bg)

                            }else if (it.status==1002){
                                helper.setText(R.id.tvGoStudy,"已完成")
                                tvLearn.setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))
                                tvLearn.setBackgroundResource(R.drawable.work_success_btn_bg)
                            }
                        }
                        1003->{

                            //作业
                            val tvWork = helper.getView<TextView>(R.id.tvDosth)
                            val workScore = String.format("%s%s", "+",it.points.toString())
                            helper.setText(R.id.tvDosthScore,workScore)

                            // Status 1004 or 1000 disables the homework button. The return moves
                            // on to the next task in the list.
                            if (it.status==1004||it.status==1000){
                                tvWork.setTextColor(mContext.resources.getColor(R.color.color_white))
                                tvWork.setBackgroundResource(R.drawable.work_unsuccess_btn_bg)
                                tvWork.text = "未布置"
                                tvWork.isEnabled = false
                                return@forEach
                            }else if (it.status==1006){
                                tvWork.text = "去完成"
                                // Setting isEnabled back to true matters because a recycled holder
                                // may still carry a button disabled by the branch above.
                                tvWork.isEnabled = true
                                tvWork.setTextColor(mContext.resources.getColor(R.color.color_white))
                                tvWork.setBackgroundResource(R.drawable.work_unsuccess_btn_bg)


                            }else if (it.status==1002||it.status==1000){
                                tvWork.text = "已完成"
                                tvWork.isEnabled = true
                                tvWork.setTextColor(mContext.resources.getColor(R.color.theme_black_40_percent))
                                tvWork.setBackgroundResource(R.drawable.work_success_btn_bg)

                            }
                        }
                    }
                }
            }





        }
    }

}

/*
 * Lists course chapters with their date, weekday and time, and marks the row whose position equals
 * index as the chosen one. That row hides the change label, shows the selected icon and sets its
 * button selected, while every other row does the opposite.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.utils.DateUtils

class ChangeCourseAdapter(val index:Int):
    BaseQuickAdapter<ClassDetailsBean.ClasschapterDTOsBean, BaseViewHolder>(R.layout.change_course_item) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailsBean.ClasschapterDTOsBean) {
        var flChangeBtn = helper.getView<FrameLayout>(R.id.fl_change_btn)
        helper.setText(R.id.tv_course_name,item.chaptername)
            .setText(R.id.tv_lesson_time, String.format("上课时间：%s (%s) %s",
                DateUtils.timeStamp2Date(item.planclassday,"yyyy/MM/dd"),
                item.week,item.planTime
            ))
        helper.setGone(R.id.tv_change,helper.adapterPosition!=index)
        helper.setGone(R.id.iv_selected,helper.adapterPosition==index)
        flChangeBtn.setSelected(helper.adapterPosition==index)
        // Button clicks go to the adapter's child-click listener, so the host decides what
        // choosing a chapter does.
        helper.addOnClickListener(R.id.fl_change_btn)
    }
}

/*
 * Binds each class row with its name, a start–end date range, periods taught and remaining, an
 * optional horizontal strip of teachers and a status badge. The teacher strip gets its own adapter
 * on each bind. The status code picks a colour scheme and a label.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.ClassListBean
import com.zalrivan.sart.utils.DateUtils

/**
 *
 * @Description:     班级列表适配器
 */
class ClassListAdapter : BaseQuickAdapter<ClassListBean.RowsBean, BaseViewHolder>(R.layout.class_list_item) {
    override fun convert(helper: BaseViewHolder, item: ClassListBean.RowsBean) {
        var llView = helper.getView<View>(R.id.left_view)
        var tvClassStatus = helper.getView<TextView>(R.id.tv_status)
        // Both timestamps are formatted with month and day only, so no year is shown. For example,
        // classperiod 3 and laveperiod 5 read 已上3节 / 还剩5节.
        helper.setText(R.id.tv_class_name,item.classname)
            .setText(R.id.tv_class_date, String.format("%s - %s",
                DateUtils.timeStamp2Date(item.startdate,"MM月dd日"),
                DateUtils.timeStamp2Date(item.enddate,"MM月dd日")))
            .setText(R.id.tv_class_period,"已上"+item.classperiod+"节 / 还剩"+item.laveperiod+"节")
        //老师列表
        if (item.teachers != null && item.teachers.size > 0) {
            // A new adapter and layout manager are set on every bind, because rows are recycled
            // and each class has its own teachers.
            val adapter = ClassListTeacherListAdapter()
            var recyclerView = helper.getView<RecyclerView>(R.id.rv_teacher_list)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter.setNewData(item.teachers)
            // The teacher area reports clicks to the outer adapter's child-click listener only for
            // rows that have teachers.
            helper.addOnClickListener(R.id.fl_teacher_list)
        } else {
            // A recycled row drops the teachers of the class it showed before.
            helper.getView<RecyclerView>(R.id.rv_teacher_list).adapter = null
        }
        // A code other than 1002, 1004, 1008 or 1010 leaves the background, colour and label as
        // the recycled row last had them.
        when(item.status){
            //待开课
            1002->{
                llView.setBackgroundResource(R.drawable.class_item_view_orange)
                tvClassStatus.setBackgroundResource(R.drawable.class_status_orange)
                tvClassStatus.setTextColor(mContext.getColor(R.color.text_orange))
                tvClassStatus.text = "待开课"
            }
            //已开课
            1004->{
                llView.setBackgroundResource(R.drawable.class_item_view_green)
                tvClassStatus.setBackgroundResource(R.drawable.class_status_green)
                tvClassStatus.setTextColor(mContext.getColor(R.color.sysColorPrimary))
                tvClassStatus.text = "已开课"

            }
            //已结课
            1008->{
                llView.setBackgroundResource(R.drawable.class_item_view_gray)
                tvClassStatus.setBackgroundResource(R.drawable.class_status_gray)
                tvClassStatus.setTextColor(mContext.getColor(R.color.icon_gray))
                tvClassStatus.text = "已结课"
            }
            //已退班
            1010->{
                // Withdrawn classes use the same gray scheme as finished ones and differ only in
                // the label.
                llView.setBackgroundResource(R.drawable.class_item_view_gray)
                tvClassStatus.setBackgroundResource(R.drawable.class_status_gray)
                tvClassStatus.setTextColor(mContext.getColor(R.color.icon_gray))
                tvClassStatus.text = "已退班"

            }
        }

    }
}

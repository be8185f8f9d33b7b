/*
 * Binds a selectable name row. A selected item gets a bold name and a selected row state, and an
 * unselected one resets both, so a recycled row never keeps an earlier selection.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.graphics.Typeface
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.SelectListBean

class CourseListSelectAdapter : BaseQuickAdapter<SelectListBean, BaseViewHolder>(R.layout.course_list_select_item) {
    override fun convert(helper: BaseViewHolder, item: SelectListBean?) {
        var tvName = helper.getView<TextView>(R.id.tv_name)
        var rlItem = helper.getView<RelativeLayout>(R.id.rl_item)
        tvName.text = item?.name
        // The non-null assertion throws for a null item, after the name has already been set to
        // null.
        if (item!!.isSelected){
            tvName.typeface= Typeface.DEFAULT_BOLD
        }else{
            tvName.typeface= Typeface.DEFAULT
        }
        rlItem.setSelected(item.isSelected)


    }

}

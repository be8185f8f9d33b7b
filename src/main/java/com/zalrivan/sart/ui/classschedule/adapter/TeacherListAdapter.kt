/*
 * Binds each ClassDetailsBean.TeachersBean into a teacher_list_item row with its image, its name
 * and a role tag derived from mainlecture.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.utils.GlideUtil
import de.hdodenhof.circleimageview.CircleImageView

class TeacherListAdapter : BaseQuickAdapter<ClassDetailsBean.TeachersBean, BaseViewHolder>(R.layout.teacher_list_item) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailsBean.TeachersBean) {
        // This uses the hdodenhof CircleImageView type, not the app's own weigets one.
        var iv_head: CircleImageView = helper.getView(R.id.iv_teacher1)
        GlideUtil.loadImg(mContext, item.image, iv_head)
        helper.setText(R.id.tv_teacher1, item.teachername)
        // Only the exact string "Y" yields 主讲; any other value, null included, yields 助教.
        helper.setText(R.id.tv_teacher_tag,if (item.mainlecture == "Y") "主讲" else "助教")
    }
}

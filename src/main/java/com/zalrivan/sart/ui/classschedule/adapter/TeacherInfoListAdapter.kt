/*
 * Binds each TeacherListBean into an item_teacher_list row, setting the name and profile text and
 * loading iconimg through GlideUtil into the head view.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.TeacherListBean
import com.zalrivan.sart.utils.GlideUtil
import com.zalrivan.sart.weigets.CircleImageView

class TeacherInfoListAdapter : BaseQuickAdapter<TeacherListBean, BaseViewHolder>(R.layout.item_teacher_list) {
    override fun convert(helper: BaseViewHolder, item: TeacherListBean) {
        helper.setText(R.id.tv_name1, item.teachername)
                .setText(R.id.tv_info1, item.profile)
        // The cast requires iv_head1 in the layout to be this app's CircleImageView.
        var iv_head = helper.getView(R.id.iv_head1) as CircleImageView
        GlideUtil.loadImg(mContext, item.iconimg, iv_head)

    }
}

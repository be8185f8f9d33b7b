/*
 * Binds message-center rows. The title is dark for status 1000 and gray otherwise, the subtitle
 * and the formatted creation time fill the content and time fields, and msgtype picks an icon and
 * a category label. A null item still binds: the title turns gray, its text and the time are set
 * to null, and the class-notice branch is used.
 */
package com.zalrivan.sart.ui.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.utils.DateUtils

class MessageCenterAdapter : BaseQuickAdapter<MessageCenterBean.RowsBean, BaseViewHolder>(R.layout.item_list_message_center) {

    override fun convert(helper: BaseViewHolder, item: MessageCenterBean.RowsBean?) {

        val tvTitle = helper.getView<AppCompatTextView>(R.id.tvTitle)
        val tvMsg = helper.getView<AppCompatTextView>(R.id.tv_msg)
        val ivIcon = helper.getView<AppCompatImageView>(R.id.ivIcon)
        if (item?.status == 1000) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.theme_black))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_818181))
        }

        tvTitle.text = item?.title

        helper.setText(R.id.tvContent, item?.subtitle)
                .setText(R.id.tvTime, item?.let { DateUtils.timeStamp2Date(it.createdtimestamp,"yyyy/MM/dd HH:mm") })
        if (item?.msgtype == 1000) {
            //系统通知
            ivIcon.setImageResource(R.drawable.ic_msg_item_1)
            tvMsg.text = "系统消息"
        } else if (item?.msgtype == 1001) {
            ivIcon.setImageResource(R.drawable.ic_msg_item_3)
            tvMsg.text = "学习提醒"
        } else {
            ivIcon.setImageResource(R.drawable.ic_msg_item_2)
            tvMsg.text = "班级通知"
        }


    }

}

/*
 * Binds the user's submitted works to list rows: a title, the submit time formatted as yyyy/MM/dd
 * HH:mm, and a cover image loaded by Glide with rounded corners. Rows whose resource type is 1000
 * hide the play icon and the duration; all other rows show both.
 */
package com.zalrivan.sart.ui.mine.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.mine.bean.MyWorkListBean
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.weigets.CornerTransformNew

/**
 * 我的作品
 */
class MyWorkAdapter : BaseQuickAdapter<MyWorkListBean.RowsBean, BaseViewHolder>(R.layout.item_list_my_work) {

    override fun convert(helper: BaseViewHolder, item: MyWorkListBean.RowsBean?) {
        val ivImage = helper.getView<AppCompatImageView>(R.id.ivImage)
        val ivPlay = helper.getView<AppCompatImageView>(R.id.ivPlay)
        val tvTime = helper.getView<AppCompatTextView>(R.id.tvTime)
        helper.setText(R.id.mTitle, item?.workname)
            .setText(R.id.mTime, String.format("%s%s", "提交时间：", item?.let { DateUtils.timeStamp2Date(it.worktime, "yyyy/MM/dd HH:mm") }))
        if (item?.resourcestype == 1000) {
            ivPlay.visibility = View.GONE
            tvTime.visibility = View.GONE
        } else {
            ivPlay.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            // The duration comes from DateUtils.getTimeByMinutes on length; a null length sets
            // null text, so the duration shows empty.
            tvTime.text = item?.length?.let { DateUtils.getTimeByMinutes(it) }
        }
        val ctn = CornerTransformNew(mContext, 16f)
        ctn.setExceptCorner(false, true, false, true)
        val options = RequestOptions()
            .centerCrop()
            .transform(ctn)
        // Each bind starts a new Glide load into ivImage, which replaces any load still pending
        // for a recycled row.
        Glide.with(mContext).load(item?.imageurl).apply(options).into(ivImage)
    }

}

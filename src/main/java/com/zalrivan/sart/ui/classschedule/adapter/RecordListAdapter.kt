/*
 * Binds a recorded-audio row with its length in seconds, and sizes the row's background bar by
 * that length.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.widget.FrameLayout
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.StudentWorkBean

/**
 *
 * @Description:     学员上传录音列表
 */
class RecordListAdapter : BaseQuickAdapter<StudentWorkBean.TeamblogDTOBean.AudioListBean, BaseViewHolder>(R.layout.record_item) {
    //15s及以下
    val minLength = 100
    //60s及以上
    val maxLength = 200
    override fun convert(helper: BaseViewHolder, item: StudentWorkBean.TeamblogDTOBean.AudioListBean?) {
        val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
        val params = llBg.layoutParams as FrameLayout.LayoutParams
        if (item != null) {
            helper.setText(R.id.tv_length, item.length.toString() + "”")
        }
        // A length of zero or less, or a null item, keeps whatever width the recycled view already
        // had.
        if (item!=null && item.length > 0) {
            if (item.length <= 15) {
                params.width = SizeUtils.dp2px(minLength.toFloat())
            } else if (item.length >= 60) {
                params.width = SizeUtils.dp2px(maxLength.toFloat())
            } else {
                //将dp转换成px,按时长递增宽度
                params.width = SizeUtils.dp2px(((item.length - 15) * (maxLength - minLength) / (60 - 15) + minLength).toFloat())
            }
            llBg.layoutParams = params
        }

    }
}

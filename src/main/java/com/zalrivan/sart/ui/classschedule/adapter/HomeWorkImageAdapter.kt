/*
 * Loads each homework image from its sourcesurl into the row's image view through Glide, with all
 * corners rounded by the radius passed to ConerTranfomerUtils.getAllCorners.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.StudentWorkBean
import com.zalrivan.sart.utils.ConerTranfomerUtils

/**
 *
 * @Description:     作业图片适配器
 */
class HomeWorkImageAdapter : BaseQuickAdapter<StudentWorkBean.TeamblogDTOBean.ImageListBean, BaseViewHolder>(R.layout.adapter_work_img_item) {
    override fun convert(helper: BaseViewHolder, item: StudentWorkBean.TeamblogDTOBean.ImageListBean?) {
        var imageView = helper.getView<ImageView>(R.id.img)
        //设置圆角角度
        val radius = 5f
        // The item is asserted non-null, so a null entry throws here.
        Glide.with(mContext).load(item!!.sourcesurl).apply(ConerTranfomerUtils.getAllCorners(radius)).into(imageView)
    }
}

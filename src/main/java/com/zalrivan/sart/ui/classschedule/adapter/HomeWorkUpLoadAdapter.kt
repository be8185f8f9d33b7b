/*
 * Holds picked media paths for upload, with a TAG entry at the end that shows the upload button
 * while slots remain. addSource inserts before that last entry and trims the list back to
 * maxCount. removeSource appends the placeholder again once there is room. Both return the
 * remaining count kept in selectCount. getSourceData drops a trailing placeholder before the list
 * is handed out.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.utils.ConerTranfomerUtils
import com.zalrivan.sart.utils.MediaTypeUtils

/**
 *
 * @Description:     功课上传图片适配器
 */
class HomeWorkUpLoadAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_uploadimg_community){
    companion object{
        //上传按钮占位项
        val TAG = "up"
    }

    //最大上传图片数量
    var maxCount = 9;


    //剩余可用选择数量
    private var selectCount=9

    /**
     * Recomputes the remaining count from the current list; e.g. max 9 with 3 images gives 6, the
     * placeholder not counted.
     */
    fun setCount(newMaxCount: Int) {
        maxCount = newMaxCount
        selectCount = newMaxCount - mData.count { it !== TAG }
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        var ivUp = helper.getView<AppCompatImageView>(R.id.iv_up)
        var rlImg = helper.getView<RelativeLayout>(R.id.rl_showimg)
        var ivUploadImg = helper.getView<AppCompatImageView>(R.id.iv_uploadimg)
        var ivVideo = helper.getView<ImageView>(R.id.iv_video)
        //设置圆角角度
        val radius = 5f
        if (TAG == item){
            ivUp.visibility=View.VISIBLE
            rlImg.visibility=View.GONE
            helper.addOnClickListener(R.id.iv_up)
        }else{
            if (MediaTypeUtils.isPictrue(item)) {
                ivVideo.visibility = View.GONE
            }
            ivVideo.visibility = if(MediaTypeUtils.isPictrue(item)) View.GONE else View.VISIBLE
            ivUp.visibility=View.GONE
            rlImg.visibility=View.VISIBLE
            Glide.with(mContext).load(item).apply(ConerTranfomerUtils.getAllCorners(radius)).into(ivUploadImg)
            helper.addOnClickListener(R.id.rl_showimg)
        }
    }
    /**
     * 添加一个数据源到适配器
     */
    fun addSource(path: String): Int {
        selectCount -= 1
        // The list must not be empty, and its last entry is taken to be the placeholder. For
        // example, with maxCount 9 and 8 images plus TAG, a ninth image makes the size 10, so the
        // placeholder is removed.
        mData.add(mData.size - 1, path)
        if (mData.size > maxCount) {
            mData.removeAt(mData.size - 1)
        }
        notifyDataSetChanged()
        return selectCount
    }

    /**
     * 移除一个数据源,并更新适配器
     */
    fun removeSource(index: Int): Int {
        mData.removeAt(index)
        selectCount += 1
        // Placeholders are matched by identity with TAG. For example, 9 images with no placeholder
        // drop to 8, which is under maxCount 9, so TAG is appended again. The list must still hold
        // at least one entry for mData[size - 1].
        if (mData.size < maxCount && TAG !== mData[mData.size - 1]) {
            mData.add(TAG)
        }
        notifyItemRemoved(index)
        notifyDataSetChanged()
        return selectCount
    }

    /**
     * 获取数据源,并去掉末尾的上传占位项
     */
    fun getSourceData(): List<String> {
        // Removes the placeholder from the adapter's own list and returns that same list, so the
        // adapter itself loses the upload entry too.
        if (mData.size <= maxCount && TAG === mData[mData.size - 1]) {
            mData.removeAt(mData.size - 1)
        }
        return mData
    }
}

/*
 * Binds each VideoBean to an item_change_video row by loading its cover image, flagging the
 * background selected while it plays, and showing its anglename.
 */
package com.zalrivan.sart.weigets.pop

import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.VideoBean
import com.zalrivan.sart.utils.GlideUtil

class ChangeVideoAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_change_video) {
    override fun convert(helper: BaseViewHolder, item: VideoBean?) {
        val fl_bg = helper.getView<FrameLayout>(R.id.fl_bg)
        val img = helper.getView<ImageView>(R.id.img)
        // The !! assertion throws if a null item reaches convert.
        GlideUtil.loadImg(mContext, item!!.coverimg, img)
        // Set on every bind, so recycled rows never keep a stale selection.
        fl_bg.isSelected = item.isPlay
        helper.setText(R.id.tv_name, item.anglename)
    }
}

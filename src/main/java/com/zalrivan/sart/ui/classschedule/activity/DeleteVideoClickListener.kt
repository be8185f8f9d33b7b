/*
 * Asks for confirmation before the recorded video is deleted. Each click builds a fresh
 * confirmation dialog. Its delete button closes both dialogs and then calls activity.deleteVideo,
 * and its cancel button closes only the confirmation.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.view.View

import com.zalrivan.sart.R
import com.zalrivan.sart.weigets.dialog.BaseDialog
import com.zalrivan.sart.weigets.dialog.FullScreenDialog

internal class DeleteVideoClickListener(
    private val activity: HomeWorkAfterClassActivity,
    private val videoDialog: FullScreenDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //删除短视频需要弹窗确认
        val dialog = object : BaseDialog(activity.mContext) {
            override fun getLayoutResId(): Int = R.layout.community_delete_picture_dialog
        }
        dialog.findViewById<View>(R.id.tv_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both dialogs are dismissed first, then deleteVideo runs.
                videoDialog.dismiss()
                dialog.dismiss()
                activity.deleteVideo()
            }
        })
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}

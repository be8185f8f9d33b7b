/*
 * Click listener whose only effect is dismissing the FullScreenDialog it was given. The clicked
 * view is ignored.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.view.View

import com.zalrivan.sart.weigets.dialog.FullScreenDialog

internal class CloseDialogClickListener(private val videoDialog: FullScreenDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        videoDialog.dismiss()
    }
}

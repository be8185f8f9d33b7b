/*
 * Starts the given player's video in onShow, so playback begins only once its dialog is actually
 * showing.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.DialogInterface

import com.zalrivan.sart.weigets.video.NewArtCourseVideoPlay

internal class VideoDialogShowListener(private val video: NewArtCourseVideoPlay) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        video.startVideo()
    }
}

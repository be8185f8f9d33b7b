/*
 * Singleton dismiss listener that releases every Jzvd player whenever its dialog closes, by any
 * route.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.DialogInterface

import cn.jzvd.Jzvd

internal object VideoDialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        Jzvd.releaseAllVideos()
    }
}

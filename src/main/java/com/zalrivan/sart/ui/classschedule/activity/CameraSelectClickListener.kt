package com.zalrivan.sart.ui.classschedule.activity

import android.view.View
import android.widget.TextView

import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.utils.PectureSelectUtil
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Click handler for the media-picker dialog: tv1 and tv4 record video after permissions, tv2 opens
 * the gallery. Any other view only closes the dialog.
 */
internal class CameraSelectClickListener(
    private val activity: HomeWorkAfterClassActivity,
    private val tv1: TextView,
    private val tv2: TextView,
    private val tv4: TextView
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (it == tv1) {
            // requestEachCombined emits one combined Permission, so granted is true only when all
            // three permissions are granted.
            RxPermissions(activity).requestEachCombined(
                "android.permission.CAMERA"
                , "android.permission.RECORD_AUDIO"
                , "android.permission.READ_EXTERNAL_STORAGE"
            ).subscribe(object : NetObserver<Permission>(activity) {

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        activity.getVideo(257)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        activity.toast("获取权限失败")
                    } else {
                        activity.toast("权限获取失败，请前往设置页面授权")
                    }
                }
            })
        } else if (it == tv2) {
            // Gallery picking with any MIME type, capped at 9 items, preselecting the activity's
            // current selectList.
            PectureSelectUtil.openThemeGallery(
                activity, PictureMimeType.ofAll(), 9
                , activity.selectList
            )
        } else if (it == tv4) {
            // Same permission flow as tv1, but starts getVideo2 with request code 258 instead of
            // getVideo with 257.
            RxPermissions(activity).requestEachCombined(
                "android.permission.CAMERA"
                , "android.permission.RECORD_AUDIO"
                , "android.permission.READ_EXTERNAL_STORAGE"
            ).subscribe(object : NetObserver<Permission>(activity) {

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        activity.getVideo2(258)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        activity.toast("获取权限失败")
                    } else {
                        activity.toast("权限获取失败，请前往设置页面授权")
                    }
                }
            })
        }
        // Runs for every clicked view, before any permission result arrives, so the dialog closes
        // without waiting for the prompt.
        activity.dialog.dismiss()
    }
}

/*
 * Each click routes to one action on HomeWorkAfterClassActivity, and activity.dialog is then
 * dismissed whatever was clicked. The two recording buttons share one flow. RxPermissions asks for
 * camera, microphone and storage together, and a NetObserver subscriber turns the single combined
 * result into recording, a retry toast or a settings toast. Errors on that stream go through
 * NetObserver's loader stop and toast.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.view.View
import android.widget.TextView

import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.utils.PectureSelectUtil
import com.zalrivan.sart.weigets.video.NewCameraActivity
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Click handler for the media-picker dialog: tvCamera and tvVideo record video after permissions,
 * tvPhoneAlbum opens the gallery. Any other view only closes the dialog.
 */
internal class CameraSelectClickListener(
    private val activity: HomeWorkAfterClassActivity,
    private val tvCamera: TextView,
    private val tvPhoneAlbum: TextView,
    private val tvVideo: TextView
) : (View) -> Unit {

    /**
     * Implements the Kotlin function type (View) -> Unit, so an instance can be passed wherever a
     * click lambda is expected.
     */
    override fun invoke(view: View) {
        if (view == tvCamera) {
            // requestEachCombined emits one Permission for the whole set, and it counts as granted
            // only when all three permissions are granted.
            RxPermissions(activity).requestEachCombined(
                "android.permission.CAMERA"
                , "android.permission.RECORD_AUDIO"
                , "android.permission.READ_EXTERNAL_STORAGE"
            ).subscribe(object : NetObserver<Permission>(activity) {

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        activity.getVideo(NewCameraActivity.BUTTON_STATE_ONLY_CAPTURE)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        activity.toast("获取权限失败")
                    } else {
                        activity.toast("权限获取失败，请前往设置页面授权")
                    }
                }
            })
        } else if (view == tvPhoneAlbum) {
            // Passes the activity's current selectList along with the all-media mime type.
            PectureSelectUtil.openThemeGallery(
                activity, PictureMimeType.ofAll(), 9
                , activity.selectList
            )
        } else if (view == tvVideo) {
            // Same permission flow as tvCamera, but starts getVideo2 with request code 258 instead
            // of getVideo with 257.
            RxPermissions(activity).requestEachCombined(
                "android.permission.CAMERA"
                , "android.permission.RECORD_AUDIO"
                , "android.permission.READ_EXTERNAL_STORAGE"
            ).subscribe(object : NetObserver<Permission>(activity) {

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        activity.getVideo2(NewCameraActivity.BUTTON_STATE_ONLY_RECORDER)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        activity.toast("获取权限失败")
                    } else {
                        activity.toast("权限获取失败，请前往设置页面授权")
                    }
                }
            })
        }
        // Runs after every branch, including a view that matches none. The permission requests
        // finish asynchronously, so the dialog is already gone when their results arrive.
        activity.dialog.dismiss()
    }
}

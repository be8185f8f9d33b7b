/*
 * Runs on the UI thread to name the upload after the token reply's key plus the file's suffix and
 * start it through the activity.
 */
package com.zalrivan.sart.ui.mine.activity

import com.zalrivan.sart.ui.mine.bean.QiniuBean

/**
 * 用七牛返回的 key 加上文件后缀作为文件名，执行上传
 */
internal class QinTokenUploadTask(private val callback: QinTokenCallback, private val qiniuBean: QiniuBean) : Runnable {
    override fun run() {
        val activity = callback.activity
        var path = callback.path
        val key = qiniuBean.key
        val fileType = path.substring(path.lastIndexOf(".") + 1)
        // For example, key abc and path /x/photo.jpg give abc.jpg.
        val fileName = String.format("%s.%s", key, fileType)
        val token = qiniuBean.token
        activity.uploadImg(path, fileName, token)
    }
}

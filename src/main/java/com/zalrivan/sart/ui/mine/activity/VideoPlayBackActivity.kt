/*
 * Plays one video full screen from the address in the URL extra and ties the player to the
 * activity lifecycle. Resume and pause go to MyVideoPlay's static helpers, and onDestroy releases
 * every video.
 */
package com.zalrivan.sart.ui.mine.activity

import androidx.appcompat.widget.AppCompatImageView
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.home.presenter.BasePresenter
import com.zalrivan.sart.weigets.video.MyVideoPlay

/**
 * 视频回看页面
 */
class VideoPlayBackActivity : BaseActivity<BasePresenter>() {

    private var mJzStd: MyVideoPlay? = null
    private var url: String? = null

    override fun initView() {
        setWhiteFont()
        setView()
    }

    private fun setView() {
        mJzStd = findViewById(R.id.mVideo)
        url = getIntentString(URL)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { finish() }
        mJzStd?.setUp(url, "")
        // Playback starts right away, without a tap.
        mJzStd?.startVideo()
    }

    override fun setLayout(): Int {
        return R.layout.act_video_play_back
    }

    override fun onResume() {
        super.onResume()
        MyVideoPlay.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        MyVideoPlay.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyVideoPlay.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // The player gets the first claim on Back; when backPress returns true it has handled the
        // press and the page stays open.
        if (MyVideoPlay.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    companion object {
        const val URL = "url"
    }


}

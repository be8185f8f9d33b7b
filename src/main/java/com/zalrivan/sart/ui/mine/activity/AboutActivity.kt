/*
 * Shows the about screen: the installed app's version name, plus two rows that open the service
 * and privacy protocol pages through the base activity's openH5WebView.
 */
package com.zalrivan.sart.ui.mine.activity

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.AppUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.home.presenter.BasePresenter

class AboutActivity : BaseActivity<BasePresenter>() {
    override fun setLayout(): Int {
        return R.layout.act_about
    }

    override fun initView() {
        setToolbar("关于我们")
        // The label is the fixed prefix followed directly by the version name from AppUtils, with
        // no separator added.
        findViewById<AppCompatTextView>(R.id.tvNumber).text = String.format("%s%s", "版本号：", AppUtils.getAppVersionName())
        findViewById<RelativeLayout>(R.id.rlAbout1).setOnClickListener {
            openH5WebView("common/protocol/service")
        }

        findViewById<RelativeLayout>(R.id.rlAbout2).setOnClickListener {
            openH5WebView("common/protocol/privacy")
        }
    }

}

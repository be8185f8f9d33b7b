/*
 * First account-cancellation screen: it links the service protocol page and passes the phone
 * number it received on to the confirmation screen.
 */
package com.zalrivan.sart.ui.mine.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.home.presenter.BasePresenter
import com.zalrivan.sart.utils.JumpHelper

class CancelAccountInfoActivity : BaseActivity<BasePresenter>() {
    private var mPhone: String? = null
    override fun setLayout(): Int {
        return R.layout.act_cancel_account
    }

    override fun initView() {
        setToolbar("")
        mPhone = getIntentString("phone")
        // The text is passed through JumpHelper.setTextLine before its click opens the service
        // protocol page.
        JumpHelper.setTextLine(findViewById<AppCompatTextView>(R.id.tvUser))
        findViewById<AppCompatTextView>(R.id.tvUser).setOnClickListener {
            openH5WebView("common/protocol/service")
        }
        findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener {
            // The phone extra is forwarded unchanged under the same key, which
            // CancelAccountConfirmActivity reads to request its code.
            val bundle = Bundle()
            bundle.putString("phone", mPhone)
            gotoActivity(CancelAccountConfirmActivity::class.java, bundle)
        }
    }
}

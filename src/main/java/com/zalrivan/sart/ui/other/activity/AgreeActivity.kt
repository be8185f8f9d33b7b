/*
 * Shows a consent screen whose text contains one tappable policy title, and records acceptance
 * before leading on to login. initView loads the preferences that setEvent later writes to, then
 * builds the styled text and wires both buttons. Accepting, either directly or through the decline
 * dialog, goes through setEvent, which posts an InitEvent, stores the agreement flag, opens
 * LoginActivity and closes this screen.
 */
package com.zalrivan.sart.ui.other.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.core.AppKey
import com.zalrivan.sart.event.InitEvent
import com.zalrivan.sart.ui.home.presenter.BasePresenter
import com.zalrivan.sart.weigets.dialog.CommonDialog

import org.greenrobot.eventbus.EventBus

class AgreeActivity : BaseActivity<BasePresenter>() {

    /**
     * Null until initView runs; setEvent uses safe calls, so the flag is silently not stored if it
     * is still null.
     */
    private var sp: SharedPreferences? = null
    private val privacy: String = "请仔细阅读我们的，《用户隐私保护政策》如您同意本政策内容，请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。"
    /**
     * Must appear verbatim inside privacy, or spannableText finds no match and the text shows with
     * no link.
     */
    private val keyOne: String = "《用户隐私保护政策》"

    override fun initView() {
        sp = getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE)

        setTvContent()
        setViewOnclick()
    }

    private fun setTvContent() {
        val spaBuilder = spannableText()
        findViewById<AppCompatTextView>(R.id.tvContent).text = spaBuilder
        // Without LinkMovementMethod the ClickableSpan is drawn styled but never receives taps.
        findViewById<AppCompatTextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setViewOnclick() {
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            CommonDialog(
                    this,
                    "若不同意用户协议与隐私政策， 很遗憾我们将无法给您提供服务",
                    object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog, confirm: Boolean) {
                            if (confirm) {
                                setEvent()
                            }
                            // Runs whatever confirm is, so dismissing the dialog without
                            // confirming closes this screen.
                            finish()
                        }
                    })
                    .setPositiveButton("同意并使用")
                    .setNegativeButton("不同意并退出")
                    .show()
        }
        findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener { setEvent() }
    }

    internal fun setEvent() {
        EventBus.getDefault().post(InitEvent())
        // apply writes the flag to disk asynchronously, so the navigation below is not delayed.
        val editor = sp?.edit()
        editor?.putBoolean("agreeprotocol", true)
        editor?.apply()
        val bundle = Bundle()
        bundle.putInt("TYPE", 0)
        gotoActivity(LoginActivity::class.java, bundle)
        finish()
    }

    private fun spannableText():SpannableStringBuilder{
        val spannable = SpannableStringBuilder(privacy)

        // The span covers exactly the title, for example start 9 and end 9 + 10 = 19; with
        // EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside it.
        val k1 = privacy.indexOf(keyOne)
        if (k1 != -1) {
            spannable.setSpan(
                TextViewSpanPrivacy(),
                k1,
                k1 + keyOne.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    override fun setLayout(): Int {
        return R.layout.act_agree
    }

    private inner class TextViewSpanPrivacy : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(this@AgreeActivity, StartWebView::class.java)
            // Joins the base page address and the policy path into the url extra read by
            // StartWebView.
            val url = String.format("%s%s", "https://h5.app.example/#/", "common/protocol/privacy")
            intent.putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }

        /**
         * Does not call super, so the default link colour and underline are replaced by the theme
         * colour in bold.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(mContext, R.color.theme_color)
            ds.isAntiAlias = true
            ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}

/*
 * Final step of account cancellation. It sends a verification code to the phone number from the
 * intent, then cancels the account once the user enters a code and confirms a dialog. Requests go
 * through CancelAccountConfirmPresenter, and its replies arrive in onCode and onConfirm. A code
 * reply starts a 60-second countdown on the resend button. A confirm reply logs out, opens the
 * login screen and posts an event for the main screen.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.MainFinishEvent
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean
import com.zalrivan.sart.ui.mine.contract.CancelAccountConfirmContract
import com.zalrivan.sart.ui.mine.presenter.CancelAccountConfirmPresenter
import com.zalrivan.sart.ui.other.activity.LoginActivity
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.PhoneUtil
import com.zalrivan.sart.weigets.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus

class CancelAccountConfirmActivity : BaseActivity<CancelAccountConfirmPresenter>(), CancelAccountConfirmContract.View {
    /**
     * Read from the "phone" extra and sent with the fixed country code +86 in both the code
     * request and the cancellation request.
     */
    var mPhone: String? = null
    private var myTimer: MyTimer? = null
    override fun setLayout(): Int {
        return R.layout.act_cancel_account_confirm
    }

    override fun initView() {
        setToolbar("")
        setView()
        // A code is requested as soon as the screen opens, so setView must already have created
        // the presenter and read mPhone.
        getCode()
    }

    private fun setView() {
        mPhone = getIntentString("phone")
        mPresenter = CancelAccountConfirmPresenter(this,this)
        findViewById<AppCompatTextView>(R.id.tvContent).text =
            String.format("%s%s", "已发送6位验证码至 +86 ", PhoneUtil.getPhone(mPhone))
        // The timer runs 60,000 ms with a 1,000 ms tick. It is created here but started only in
        // onCode.
        myTimer = MyTimer(60000L, 1000L)
        findViewById<AppCompatTextView>(R.id.tvCodeBtn).setOnClickListener { getCode() }
        findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener {
            val etCode = findViewById<AppCompatEditText>(R.id.etCode)
            val code = etCode.text.toString().trim()
            // A blank code does nothing, with no dialog and no request. The code is checked only
            // for presence, not for length.
            if (CheckUtil.isNotEmpty(code)) {
                CommonDialog(mContext, "注销账号", "确定注销该账号吗？", object : CommonDialog.OnCloseListener {
                    override fun onClick(dialog: Dialog, confirm: Boolean) {
                        if (confirm) {
                            val requestBean = NewPhoneQuestBean()
                            requestBean.countrycode = "+86"
                            requestBean.mobilenumber = mPhone
                            requestBean.captcha = code
                            mPresenter.getConfirm(requestBean)
                        }
                    }
                }).show()
            }
        }
        findViewById<AppCompatEditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The background follows whether the field holds any text at all, while the click
                // check trims spaces first.
                if (s.isNotEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_theme_8_bg)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_gay_8_bg)
                }
            }
        })
    }

    private fun getCode() {
        val requestBean = VerificationCodeQuestBean()
        requestBean.countrycode = "+86"
        requestBean.mobilenumber = mPhone
        mPresenter.getCode(requestBean)
    }

    override fun onCode(bean: VerificationCodeBean) {
        // The countdown starts when this reply arrives, not when the button is tapped.
        myTimer?.start()
        showToast("验证码已发送，请注意查收")
    }

    override fun onConfirm(bean: CommonBean) {
        // The session is cleared before the login screen opens. MainFinishEvent goes to any
        // EventBus subscriber, and finish closes this screen.
        AppManager.loginOut(this)
        startActivity(Intent(this, LoginActivity::class.java))
        EventBus.getDefault().post(MainFinishEvent())
        finish()
    }


    private inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Kept so onTick can turn the remaining milliseconds into whole seconds.
         */
        private val countDownInterval: Long
        override fun onTick(millisUntilFinished: Long) {
            if (findViewById<AppCompatTextView>(R.id.tvCodeBtn)!=null){
                val codeBtn = findViewById<AppCompatTextView>(R.id.tvCodeBtn)
                codeBtn.isEnabled = false
                // Integer division truncates: 59,400 ms left with a 1,000 ms interval shows "59s".
                codeBtn.text = (millisUntilFinished / countDownInterval).toString() + "s"
            }
        }

        /**
         * Re-enables the button once the full period has run, so another code can be requested.
         */
        override fun onFinish() {
            if (findViewById<AppCompatTextView>(R.id.tvCodeBtn)!=null){
                val codeBtn = findViewById<AppCompatTextView>(R.id.tvCodeBtn)
                codeBtn.isEnabled = true
                codeBtn.text = "重新发送"
            }
        }

        init {
            this.countDownInterval = countDownInterval
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further ticks from touching views after the activity is destroyed.
        myTimer?.cancel()
    }
}

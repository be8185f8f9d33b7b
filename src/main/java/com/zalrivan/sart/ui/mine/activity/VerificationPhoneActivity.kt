/*
 * Runs the check of the current phone number before it can be changed. On open it asks the
 * presenter to send a code to the number from the "phone" extra, lets the user type it in, and
 * submits the number and code for checking. The presenter answers through onCode, which starts a
 * 60-second resend countdown, and through onOldPhone, which opens ModifyPhoneActivity for a
 * result. When that page returns RESULT_OK, this screen passes RESULT_OK back and closes, so the
 * caller sees the whole change finish in one step.
 */
package com.zalrivan.sart.ui.mine.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.OldPhoneQuestBean
import com.zalrivan.sart.ui.mine.contract.VerificationPhoneContract
import com.zalrivan.sart.ui.mine.presenter.VerificationPhonePresenter
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.PhoneUtil
import kotlinx.android.synthetic.main.act_verification_phone.*

/**
 * 验证原手机号
 */
class VerificationPhoneActivity : BaseActivity<VerificationPhonePresenter>(), VerificationPhoneContract.View {

    private var mPhone: String? = null
    // Created in setView but only started from onCode, so the countdown follows a code the
    // presenter reported as sent, not a tap.
    private var myTimer: MyTimer? = null
    // request code for ModifyPhoneActivity
    private val modifyPhoneRequestCode = 873

    override fun initView() {
        setToolbar("")
        setView()
        // Must come after setView, which assigns mPresenter and mPhone; the first code is
        // requested as soon as the page opens, with no tap.
        getCode()
    }

    override fun setLayout(): Int {
        return R.layout.act_verification_phone
    }

    private fun setView() {
        mPhone = getIntentString("phone")
        mPresenter = VerificationPhonePresenter(this, this)
        tvContent.text = String.format("%s%s", "已发送6位验证码至 +86 ", PhoneUtil.getPhone(mPhone))
        // 60000 ms in 1000 ms steps locks the resend button for about 60 ticks.
        myTimer = MyTimer(60000, 1000)
        tvCodeBtn.setOnClickListener { getCode() }
        tvConfirm.setOnClickListener {
            val s = etCode.text.toString().trim()
            // A blank or all-space code sends nothing and shows no message.
            if (CheckUtil.isNotEmpty(s)) {
                val bean = OldPhoneQuestBean()
                bean.country = "+86"
                bean.mobilenumber = mPhone
                bean.captcha = s
                mPresenter.getOldPhone(bean)
            }
        }
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the button colour changes here; the button still takes taps, and the click
            // handler repeats the empty check.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    tvConfirm.setBackgroundResource(R.drawable.common_theme_8_bg)
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.common_gay_8_bg)
                }
            }
        })
    }

    private fun getCode() {
        val bean = VerificationCodeQuestBean()
        bean.countrycode = "+86"
        bean.mobilenumber = mPhone
        mPresenter.getCode(bean)
    }

    override fun onCode(bean: VerificationCodeBean) {
        myTimer?.start()
        showToast("验证码已发送，请注意查收")
    }

    override fun onOldPhone(bean: CommonBean) {
        // The request code lets onActivityResult tell this page's result apart from any other.
        gotoActivity(ModifyPhoneActivity::class.java, modifyPhoneRequestCode)
    }

    override fun onNewPhone(bean: CommonBean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from reaching the views after the page is gone.
        myTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled change, keeps this page open for another try.
        if (resultCode == RESULT_OK && requestCode == modifyPhoneRequestCode) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private inner class MyTimer(millisInFuture: Long, private val countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (tvCodeBtn != null) {
                tvCodeBtn.isEnabled = false
                // Integer division rounds down: with 42300 ms left, 42300 / 1000 = 42, shown as
                // "42s".
                tvCodeBtn.text = (millisUntilFinished / countDownInterval).toString() + "s"
            }
        }

        override fun onFinish() {
            if (tvCodeBtn != null) {
                tvCodeBtn.isEnabled = true
                tvCodeBtn.text = "重新发送"
            }
        }
    }
}

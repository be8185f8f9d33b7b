/*
 * Lets the user replace their phone number with a new one, confirmed by an SMS code. Requests go
 * to VerificationPhonePresenter, and results come back through the VerificationPhoneContract.View
 * callbacks. Tapping the code button validates the number and calls getCode; onCode then starts a
 * 60-second MyTimer that locks the button. Filling both fields switches the confirm button to the
 * theme background, and accepting the dialog sends the number and code through getNewPhone.
 * onNewPhone then returns RESULT_OK and closes, and onDestroy cancels the timer.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean
import com.zalrivan.sart.ui.mine.contract.VerificationPhoneContract
import com.zalrivan.sart.ui.mine.presenter.VerificationPhonePresenter
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.weigets.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_modify_phone.*
import java.util.regex.Pattern

/**
 * 修改 手机号码
 */
class ModifyPhoneActivity : BaseActivity<VerificationPhonePresenter>(),
    VerificationPhoneContract.View {


    /**
     * Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. Because of the
     * anchors the whole string must match, so 13812345678 passes while 12812345678 and any
     * 10-digit number fail.
     */
    private val mPhone = Pattern.compile("^1[3-9]\\d{9}$") //手机号码正则
    private var myTimer: MyTimer? = null


    override fun setLayout(): Int {
        return R.layout.act_modify_phone
    }

    override fun initView() {
        setToolbar("")
        setView()
    }

    private fun setView() {
        mPresenter = VerificationPhonePresenter(this, this)
        // Created here but started only from onCode, so the countdown begins only after the
        // send-code callback arrives. 60 * 1000 ms with 1000 ms ticks gives one tick per second.
        myTimer = MyTimer(60 * 1000, 1000)

        tvConfirm.setOnClickListener {
            getConfirm()
        }

        tvCodeBtn.setOnClickListener {
            // Empty input is rejected first, then the number is tested against mPhone; only a
            // number passing both checks reaches the presenter.
            val phone = etPhone.text.toString().trim()
            if (CheckUtil.isEmpty(phone)) {
                showToast("请输入您的手机号码！")
                return@setOnClickListener
            }
            if (!checkRegex(mPhone,phone)) {
                toast("手机号码格式不正确")
                return@setOnClickListener
            }
            getCode(phone)
        }

        etPhone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Both watchers call the same check, so the confirm background reflects both
                // fields after every edit.
                setConfirmBg()
            }
        })
        etCode.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                setConfirmBg()
            }
        })
    }

    /**
     * Only the background changes; tvConfirm stays clickable either way, and getConfirm repeats
     * the same non-empty check itself.
     */
    private fun setConfirmBg() {
        val phone = etPhone.text.toString().trim()
        val code = etCode.text.toString().trim()
        if (phone.isNotEmpty() && code.isNotEmpty()){
            tvConfirm.setBackgroundResource(R.drawable.common_theme_8_bg)
        }else{
            tvConfirm.setBackgroundResource(R.drawable.common_gay_8_bg)
        }
    }

    /**
     * 确认
     */
    private fun getConfirm() {
        val phone = etPhone.text.toString().trim()
        val code = etCode.text.toString().trim()
        // With either field empty the tap does nothing. The phone number is not tested against
        // mPhone here; only the code button does that.
        if (phone.isNotEmpty() && code.isNotEmpty()){
            val mDialog = CommonDialog(mContext, "确认修改新的手机号码嘛！", object : CommonDialog.OnCloseListener {
                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                    // A false confirm sends no request.
                    if (confirm) {
                        val bean = NewPhoneQuestBean().also {
                            it.captcha = code
                            it.countrycode = "+86"
                            it.mobilenumber = phone
                        }
                        mPresenter.getNewPhone(bean)
                    }
                }
            })
            mDialog.show()
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode(mPhone: String) {
        val bean = VerificationCodeQuestBean().also {
            it.countrycode = "+86"
            it.mobilenumber = mPhone
        }
        mPresenter.getCode(bean)
    }

    override fun onCode(bean: VerificationCodeBean) {
        // The countdown starts only from this success callback, so a request that never reaches it
        // leaves the button usable.
        myTimer?.start()
        showToast("验证码已发送，请注意查收")
    }

    override fun onNewPhone(bean: CommonBean) {
        // Reports RESULT_OK to whichever screen started this activity for a result, then closes.
        setResult(RESULT_OK)
        finish()
    }




    /**
     * 一分钟倒计时
     */
    private inner class MyTimer(millisInFuture: Long, private val countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            tvCodeBtn?.let { btnGetCode ->
                btnGetCode.isEnabled = false
                // Shows whole seconds left by integer division, for example 42700 ms / 1000 gives
                // "42s". The button is disabled on every tick, so no second code can be requested
                // mid-countdown.
                btnGetCode.text = (millisUntilFinished / countDownInterval).toString() + "s"
            }
        }

        override fun onFinish() {
            // Re-enables the button with the resend text once the time runs out; the ?. skips the
            // update when tvCodeBtn is null.
            tvCodeBtn?.let { btnGetCode ->
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新发送"
            }

        }
    }

    override fun onOldPhone(bean: CommonBean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick and onFinish calls from touching the views of a destroyed
        // activity.
        myTimer?.cancel()
    }

}

/*
 * Runs a phone-number verification-code screen in one of two modes picked by the TYPE extra: 0
 * logs in, and other values bind the phone to a team class named by the NAME extra. Click handlers
 * check the input, build request beans and pass them to LoginPresenter. The presenter answers
 * through onCode, onLogin and onBindPhone. A successful login saves the user data in
 * AppDataManager, posts UserLoginEvent and opens MainActivity. EventBus registration in initView
 * is paired with unregister in onDestroy, which also cancels the countdown.
 */
package com.zalrivan.sart.ui.other.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.zalrivan.sart.MainActivity
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.ActivityTaskManager
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.mine.bean.LoginBean
import com.zalrivan.sart.ui.mine.bean.LoginQuestBean
import com.zalrivan.sart.ui.other.bean.BindBean
import com.zalrivan.sart.ui.other.bean.BindPhoneBean
import com.zalrivan.sart.ui.other.bean.BindPhoneQuestBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.zalrivan.sart.ui.other.contract.LoginContract
import com.zalrivan.sart.ui.other.presenter.LoginPresenter
import com.zalrivan.sart.utils.CheckUtil

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.act_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    private var myTimer: MyTimer? = null
    /**
     * 0 selects the login flow and non-zero values show the binding layout; the value is read once
     * in initView.
     */
    private var type: Int = 0
    /**
     * Filled only when type is 1; it is sent as teamclassid in the bind request and passed on as
     * ID to SelectStudentsActivity.
     */
    private var teamClassId:String?=null
    private var phone: String? = null
    private var code: String? = null
    /**
     * Matches exactly 11 digits that start with 1 followed by 3 to 9, e.g. 13812345678 passes and
     * 12812345678 fails.
     */
    private val phonePattern = Pattern.compile("^1[3-9]\\d{9}$")

    override fun setLayout(): Int {
        return R.layout.act_login
    }


    override fun initView() {
        type = getIntentInt(TYPE, false)
        if (type == 1)
            teamClassId = getIntentString(NAME)
        // Assigned before setView attaches the click listeners that call the presenter.
        mPresenter = LoginPresenter(this, this)
        // Needed for loginRefresh to receive events; it stays registered until onDestroy.
        EventBus.getDefault().register(this)
        ActivityTaskManager.getInstance().putActivity(this.javaClass.name, this)
        setView()
        setTypeLiner()
        softKeyboardAdaptive()
    }


    private fun setTypeLiner() {
        if (type == 0) {
            tvTitle.text = "验证码登录"
            tvConfirm.text = "登录"
            etPhone.hint = "请输入报名手机号"
        } else {
            tvTitle.text = "绑定手机号码"
            tvConfirm.text = "绑定"
            etPhone.hint = "请输入注册手机号"
            tvLiner.visibility = View.GONE
        }
    }


    private fun setView() {
        if (type == 0) {
            ivBack.visibility = View.GONE
        } else {
            ivBack.visibility = View.VISIBLE
        }
        // A 60 s countdown that ticks every second; only onCode starts it, once a code has
        // actually been sent.
        myTimer = MyTimer(60000, 1000)
        tvConfirm.setOnClickListener {
            // The trim drops every leading or trailing character up to and including space,
            // control characters too, before validation.
            phone = etPhone.text!!.toString().trim { it <= ' ' }
            code = etCode.text!!.toString().trim { it <= ' ' }
            // Checks run in this order, and the first failure shows its message and sends nothing;
            // the agreement checkbox is checked last.
            if (CheckUtil.isEmpty(phone)) {
                showToast("请输入您的手机号码！")
            } else if (!checkRegex(phonePattern, phone)) {
                toast("手机号码格式不正确")
            } else if (CheckUtil.isEmpty(code)) {
                showToast("请输入验证码")
            } else if (!mCheckBox.isChecked) {
                showToast("请阅读用户协议和隐私政策并勾选按钮")
            } else {

                if (type == 0) {
                    val build = LoginQuestBean()
                    build.credentials=phone
                    build.accounttype=1005
                    build.countrycode=COUNTRY
                    build.captcha=code
                    mPresenter.getLogin(build)
                } else {
                    val build = BindPhoneQuestBean()
                    build.credentials=phone
                    build.accounttype=1005
                    build.countrycode=COUNTRY
                    build.captcha=code
                    build.teamclassid=teamClassId
                    mPresenter.getBindPhone(build)
                }
            }
        }
        // Asking for a code checks only the phone, and binding mode uses its own code request.
        tvCodeBtn.setOnClickListener {
            phone = etPhone.text!!.toString().trim { it <= ' ' }
            if (CheckUtil.isEmpty(phone)) {
                showToast("请输入您的手机号码！")
            } else if (!checkRegex(phonePattern, phone)) {
                toast("手机号码格式不正确")
            } else {
                val build =VerificationCodeQuestBean()
                build.countrycode=COUNTRY
                build.mobilenumber=phone
                if(type==1)
                    mPresenter.getBindCode( build)
                else
                    mPresenter.getCode( build)
            }
        }
        tvUser.setOnClickListener {   openH5WebView("common/protocol/service") }
        tvPrivacy.setOnClickListener { openH5WebView("common/protocol/privacy") }
        // Passes the current mode on so LoginCodeActivity titles itself to match.
        tvClassCode.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt(LoginCodeActivity.TYPE,type)
            gotoActivity(LoginCodeActivity::class.java, bundle)
        }
        ivBack.setOnClickListener { finish() }
    }



    /**
     * Runs on the main thread for any UserLoginEvent, including the one onLogin posts, so a login
     * finished anywhere closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginRefresh(userLoginEvent: UserLoginEvent) {
        finish()
    }

    override fun onLoginCode(bean: LoginBean) {

    }

    /**
     * The countdown starts only after the presenter reports the code as sent, so a failed request
     * leaves the button usable.
     */
    override fun onCode(bean: VerificationCodeBean) {
        myTimer?.start()
        showToast("验证码已发送,请注意查收！")
    }

    /**
     * When success is false, token carries the error message shown to the user. On success custRelations
     * must be non-empty, since the first entry supplies the team ids.
     */
    override fun onLogin(success: Boolean, token: String, bean: BindBean) {
        if (success) {
            AppDataManager.userLogin(token)
            AppDataManager.setUserHead(bean.custDto.headerimg)
            AppDataManager.setUserName(bean.custDto.customername)
            AppDataManager.setCustomerId(bean.custDto.customerid)
            // Only the first relation is stored; any later entries are not used.
            AppDataManager.setTeamId( bean.custRelations[0].teamid)
            AppDataManager.setTeamcustId( bean.custRelations[0].teamcustid)

            // Posted before navigation so other subscribed screens close; finish() below then
            // closes this one.
            EventBus.getDefault().post(UserLoginEvent())
            gotoActivity(MainActivity::class.java)
            finish()
        } else {
            showToast(token)
        }
    }

    /**
     * Binding does not log in here; it hands the team class id, bound phone and relation list to
     * SelectStudentsActivity under ID, PHONE and LIST and leaves this screen open.
     */
    override fun onBindPhone(bean: BindPhoneBean) {
        val bundle = Bundle()
        bundle.putString("ID", teamClassId);
        bundle.putString("PHONE", bean.credentials)
        bundle.putParcelableArrayList("LIST", bean.custRelations)
        gotoActivity(SelectStudentsActivity::class.java, bundle)
    }


    /**
     * Disables the code button while counting and shows the whole seconds left: 45500 ms left with
     * a 1000 ms interval gives 45500 / 1000 = 45, so the label reads "45s".
     */
    private inner class MyTimer(
        millisInFuture: Long,
        /**
         * millisecond
         */
        private val countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Looks the view up on every tick and skips the update if it is not found.
            if (findViewById<AppCompatTextView?>(R.id.tvCodeBtn) != null) {
                findViewById<AppCompatTextView>(R.id.tvCodeBtn).setEnabled(false)
                findViewById<AppCompatTextView>(R.id.tvCodeBtn).setText((millisUntilFinished / countDownInterval).toString() + "s")

            }
        }

        /**
         * After the 60 s run out, the button is enabled again with a resend label.
         */
        override fun onFinish() {
            if (findViewById<AppCompatTextView?>(R.id.tvCodeBtn) != null) {
                findViewById<AppCompatTextView>(R.id.tvCodeBtn).setEnabled(true)
                findViewById<AppCompatTextView>(R.id.tvCodeBtn).setText("重新发送")
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Cancelling stops onTick and onFinish from firing after the activity is destroyed.
        if (myTimer != null) {
            myTimer!!.cancel()
        }
    }

    companion object {
        /**
         * Country code sent with every login, bind and code request.
         */
        const val COUNTRY = "+86"
        const val NAME = "NAME"
        const val TYPE = "TYPE"
    }


}

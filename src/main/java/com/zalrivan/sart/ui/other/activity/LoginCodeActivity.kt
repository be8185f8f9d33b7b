/*
 * Asks for a class code, sends it trimmed to LoginCodeInfoPresenter, and on a reply starts
 * LoginCodeInfoActivity for a result with the returned info and the mode received from
 * LoginActivity. When that screen returns RESULT_OK for REQUEST, this one finishes too, so the
 * flow leaves this step behind.
 */
package com.zalrivan.sart.ui.other.activity

import android.content.Intent
import android.os.Bundle

import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.ActivityTaskManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.other.bean.CommonQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoQuestBean
import com.zalrivan.sart.ui.other.contract.LoginCodeInfoContract
import com.zalrivan.sart.ui.other.presenter.LoginCodeInfoPresenter
import com.zalrivan.sart.utils.CheckUtil

import kotlinx.android.synthetic.main.act_login_code.*

class LoginCodeActivity : BaseActivity<LoginCodeInfoPresenter>(), LoginCodeInfoContract.View{
    // Mode received from LoginActivity: 0 titles the screen for checking a class code, and other
    // values title it for joining a class.
    var type:Int = 0

    override fun setLayout(): Int {
        return R.layout.act_login_code
    }

    override fun initView() {
        setToolbar("")
        mPresenter = LoginCodeInfoPresenter(this, this)
        type = getIntentInt(TYPE,false)
        ActivityTaskManager.getInstance().putActivity(this.javaClass.name,this)
        setView()
        softKeyboardAdaptive()

    }

    private fun setView() {
        if(type==0){
            tvTitle.setText("验证班级码")
        }else{
            tvTitle.setText("加入班级")
        }
        tvConfirm.setOnClickListener{
            // Only surrounding whitespace is removed, so a code made only of blanks counts as
            // empty.
            val code = etCode.getText().toString()
            val trim = code.trim()
            if (CheckUtil.isEmpty(trim)){
                showToast("请输入班级码")
            }else{
                val build = LoginCodeInfoQuestBean()
                build.classcode =trim
                mPresenter.getLoginCodeInfo(build)
            }
        }
    }



    override fun onLoginCodeInfo(bean: LoginCodeInfoBean) {
        val bundle = Bundle()
        bundle.putInt(TYPE,type)
        bundle.putParcelable(BEAN,bean);
        // Started for a result so onActivityResult can close this screen when the next step
        // succeeds.
        gotoActivity(LoginCodeInfoActivity::class.java, bundle,REQUEST)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or any other result leaves this screen open for another code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST -> {
                    finish()
                }
            }
        }
    }

    override fun onLoginCodeConfirm(bean: CommonQuestBean) {
    }

    companion object {
        const val REQUEST = 0x123
        const val TYPE = "TYPE"
        const val BEAN = "BEAN"
        const val CODE = "CODE"
    }


}

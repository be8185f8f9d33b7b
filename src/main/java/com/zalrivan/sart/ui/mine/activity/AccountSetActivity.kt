/*
 * Account settings screen whose two rows lead to phone verification and to account cancellation,
 * and both need the user's phone number. The number comes only from MinePresenter's getMine reply,
 * delivered to onMine. initView fetches it once up front. A row tapped before the reply arrives
 * records its choice and fetches again, and onMine completes the navigation. After phone
 * verification returns OK, the number is fetched again so later taps pass the new one.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean
import com.zalrivan.sart.ui.mine.contract.MineContract
import com.zalrivan.sart.ui.mine.presenter.MinePresenter
import com.zalrivan.sart.utils.CheckUtil

class AccountSetActivity : BaseActivity<MinePresenter>(), MineContract.View {
    /**
     * Row waiting for the phone number: 0 means none, 1 is phone verification and 2 is account
     * cancellation.
     */
    private var pendingRow = 0
    private var mPhone: String? = null
    override fun setLayout(): Int {
        return R.layout.act_account_set
    }

    override fun initView() {
        setToolbar("账号设置")
        // The presenter must exist before getData runs, because getData calls it at once.
        mPresenter = MinePresenter(this, this)
        getData()
        findViewById<RelativeLayout>(R.id.rlAccount1).setOnClickListener {
            // With no phone yet, the tap is recorded in pendingRow and the fetch retried; onMine then
            // finishes the navigation.
            if (CheckUtil.isEmpty(mPhone)) {
                pendingRow = 1
                getData()
            } else {
                gotoVerificationPhone()
            }
        }
        findViewById<RelativeLayout>(R.id.rlAccount2).setOnClickListener {
            if (CheckUtil.isEmpty(mPhone)) {
                pendingRow = 2
                getData()
            } else {
                gotoCancelAccountInfo()
            }
        }
    }

    private fun getData() {
        val requestBean = MineQuestBean()
        // The request carries only the current team id from AppDataManager.
        requestBean.teamid = AppDataManager.getTeamId()
        mPresenter.getMine(requestBean)
    }

    private fun gotoVerificationPhone() {
        val bundle = Bundle()
        bundle.putString("phone", mPhone)
        // Started with PersonalDataActivity.numberPhone as its request code, so onActivityResult
        // can recognise the result.
        gotoActivity(VerificationPhoneActivity::class.java,bundle,PersonalDataActivity.numberPhone)
    }

    private fun gotoCancelAccountInfo() {
        val bundle = Bundle()
        bundle.putString("phone", mPhone)
        gotoActivity(CancelAccountInfoActivity::class.java, bundle)
    }

    override fun onMine(bean: MineBean) {
        mPhone = bean.mobilenumber
        // pendingRow goes back to 0 before navigating, so a later refresh (such as the one after 293)
        // opens nothing by itself.
        if (pendingRow == 1) {
            pendingRow = 0
            gotoVerificationPhone()
        } else if (pendingRow == 2) {
            pendingRow = 0
            gotoCancelAccountInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code or request code is ignored, and mPhone keeps its old value.
        if(resultCode==Activity.RESULT_OK&&requestCode==PersonalDataActivity.numberPhone){
            getData()
        }
    }
}

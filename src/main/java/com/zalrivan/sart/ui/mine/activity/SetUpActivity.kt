/*
 * Settings screen that wires each row to its own action: the profile, account, auto-play and about
 * pages, the push toggle, cache clearing and logout. Push state is stored in AppDataManager. The
 * screen mirrors it in isPut, reloads it in onResume, and changes it only after the presenter
 * reports success through onSetUp. The cache row shows the size from CacheUtils, read when the
 * page is built and again after a clear.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Dialog
import android.content.Intent
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.appmanager.AppManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.MainFinishEvent
import com.zalrivan.sart.ui.mine.bean.SetUpBean
import com.zalrivan.sart.ui.mine.bean.SetUpQuestBean
import com.zalrivan.sart.ui.mine.contract.SetUpContract
import com.zalrivan.sart.ui.mine.presenter.SetUpPresenter
import com.zalrivan.sart.ui.other.activity.LoginActivity
import com.zalrivan.sart.utils.CacheUtils
import com.zalrivan.sart.weigets.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus

/**
 * 描述 ： 设置页面
 */
class SetUpActivity : BaseActivity<SetUpPresenter>(), SetUpContract.View {
    /**
     * The last cache size text shown; the clear-cache row compares it as a string with the zero
     * value.
     */
    var mCacheSize = "0.00MB"
    /**
     * Mirrors the stored push setting; it picks both the status the toggle sends and the icon
     * shown.
     */
    private var isPut: Boolean = false

    override fun initView() {
        setToolbar("设置")
        setView()
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume, not only at creation, so the icon matches the stored
        // setting each time the page comes back into view.
        isPut = AppDataManager.getPutStatus()
        if(isPut){
            findViewById<AppCompatImageView>(R.id.ivPut).setImageResource(R.drawable.ic_set_put_sel)
        }else{
            findViewById<AppCompatImageView>(R.id.ivPut).setImageResource(R.drawable.ic_set_put_gay)
        }
    }

    private fun setView() {
        // The presenter is created here with this activity as its view, so replies arrive in
        // onSetUp.
        mPresenter = SetUpPresenter(this,this)
        mCacheSize = CacheUtils.getTotalCacheSize(this)

        AppDataManager.getUserHead()
        findViewById<AppCompatTextView>(R.id.tvAccount).text = mCacheSize


        findViewById<RelativeLayout>(R.id.rlUser).setOnClickListener {
            gotoActivity(PersonalDataActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.rlSet).setOnClickListener {
            gotoActivity(AccountSetActivity::class.java)
        }

        findViewById<AppCompatImageView>(R.id.ivPut).setOnClickListener {
            var  bean = SetUpQuestBean()
            bean.pushsettype = 1000
            // The pushstatus sent depends on the current isPut; isPut itself is flipped only in
            // onSetUp once the reply reports success.
            if(isPut) bean.pushstatus = 9999 else bean.pushstatus = 1000
            mPresenter.getSetUp(bean)
        }

        findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener {
            CommonDialog(mContext, "退出登录",
                    "确定退出登录吗？",
                    object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?, isConfirm: Boolean) {
                            if (isConfirm) {
                                // The session is cleared first, then the login page is started and
                                // MainFinishEvent is posted so subscribers can close; this page
                                // finishes last.
                                AppManager.loginOut(this@SetUpActivity)
                                startActivity(Intent(this@SetUpActivity,LoginActivity::class.java))
                                EventBus.getDefault().post(MainFinishEvent())
                                finish()
                            }
                        }

                    }).setNegativeButton("下次再说").setPositiveButton("退出登录").show()
        }

        findViewById<RelativeLayout>(R.id.rlAccount).setOnClickListener {
            // The check uses the size last read: when the page opened or after clearing.
            if (mCacheSize == "0.00MB") {
                showToast("暂无缓存可清理")
                return@setOnClickListener
            }
            CommonDialog(mContext, "清除缓存",
                    "本操作将会清除App中的缓存？",
                    object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?, isConfirm: Boolean) {
                            if (isConfirm) {
                                CacheUtils.clearAllCache(this@SetUpActivity)
                                // The size is read again after clearing and saved into mCacheSize,
                                // so the zero check above sees the new value on the next tap.
                                findViewById<AppCompatTextView>(R.id.tvAccount).text = CacheUtils.getTotalCacheSize(this@SetUpActivity).also { mCacheSize = it }
                                showToast("缓存已清理")
                            }
                        }
                    }).setNegativeButton("取消").setPositiveButton("确定").show()
        }

        findViewById<RelativeLayout>(R.id.rlAutoPlay).setOnClickListener {
            gotoActivity(AutoPlayActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.rlAbout).setOnClickListener {
            gotoActivity(AboutActivity::class.java)
        }
    }

    override fun setLayout(): Int {
        return R.layout.act_set_up
    }

    override fun onSetUp(bean: SetUpBean) {
        // Any rtncode other than 1 leaves the icon, isPut and the stored setting unchanged, and no
        // message is shown.
        if(bean.rtncode == 1){
            if(isPut){
                isPut = false
                findViewById<AppCompatImageView>(R.id.ivPut).setImageResource(R.drawable.ic_set_put_gay)
            }else{
                isPut = true
                findViewById<AppCompatImageView>(R.id.ivPut).setImageResource(R.drawable.ic_set_put_sel)
            }
            // The flipped value is saved so onResume on a later visit reads it.
            AppDataManager.setPutStatus(isPut)
            showToast("修改成功")
        }
    }
}

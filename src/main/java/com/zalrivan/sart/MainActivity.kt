/*
 * Decides at launch whether the main tabs appear at all: without the stored consent flag it opens
 * AgreeActivity, without a stored token LoginActivity, and it finishes either way. On the main
 * path it registers with EventBus and the forced-offline receiver, puts the three tab fragments
 * into one container, selects the one named by the position extra, and asks the presenter for the
 * app version, whose answer comes back in onAppVersion. onDestroy undoes the registrations only
 * when isMain shows that initView got past the checks.
 */
package com.zalrivan.sart

import android.content.Context
import android.content.IntentFilter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.zalrivan.sart.appmanager.AppManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.core.AppKey
import com.zalrivan.sart.event.MainFinishEvent
import com.zalrivan.sart.event.PushEvent
import com.zalrivan.sart.service.ForcedOfflineBroadcastReceiver
import com.zalrivan.sart.ui.bean.AppVersionBean
import com.zalrivan.sart.ui.classschedule.fragment.ClassScheduleFragment
import com.zalrivan.sart.ui.home.contract.MainContract
import com.zalrivan.sart.ui.home.fragment.StudyFragment
import com.zalrivan.sart.ui.home.presenter.MainPresenter
import com.zalrivan.sart.ui.mine.fragment.MineFragment
import com.zalrivan.sart.ui.other.activity.AgreeActivity
import com.zalrivan.sart.ui.other.activity.LoginActivity
import com.zalrivan.sart.utils.AppVersionComparedUtils
import com.zalrivan.sart.utils.DownloadFileUtils
import com.zalrivan.sart.weigets.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher: sends a first run to the privacy consent and a logged-out user to login; otherwise
 * the main screen with the study, schedule and mine tabs, the tab given by the "position" extra.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {

    /**
     * Created once with the activity, so loadMultipleRootFragment, the tab clicks,
     * showHideFragment and onPush all work on the same three instances.
     */
    private val study = StudyFragment.newInstance()
    private val schedule = ClassScheduleFragment.newInstance()
    private val mine = MineFragment.newInstance()
    /**
     * Registered in initView and unregistered in onDestroy, and only on the path where isMain is
     * set.
     */
    private val offlineReceiver = ForcedOfflineBroadcastReceiver(this)

    override fun setLayout(): Int = R.layout.activity_main

    override fun initView() {
        // Same file and key that ZalriVanApp reads before starting the SDKs; a missing key reads
        // as false, so a fresh install goes to consent.
        val agreed = getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE).getBoolean("agreeprotocol", false)
        // Not agreed goes to AgreeActivity whatever the login state; agreed but with no token goes
        // to LoginActivity; only agreed and logged in continues.
        if (!agreed || !AppManager.isLogin()) {
            // LoginActivity without extras is TYPE 0, the phone login
            gotoActivity(if (agreed) LoginActivity::class.java else AgreeActivity::class.java)
            // Returning before any registration leaves isMain false, so onDestroy skips
            // unregisterReceiver, which Android rejects for a receiver that was never registered.
            finish()
            return
        }
        // Set before registering because onDestroy uses it as the guard; it lives in the
        // companion, so every instance and other code share the one value.
        isMain = true
        EventBus.getDefault().register(this)
        registerReceiver(offlineReceiver, IntentFilter(AppKey.FORCED_OFFLINE_ACTION))
        // A missing position extra reads as 0, the study tab; the fragment order here, in tabs and
        // in the click array must match, because one index picks both the fragment and the tab.
        loadMultipleRootFragment(R.id.fl_container, getIntentInt("position"), study, schedule, mine)
        val tabs = arrayOf(findViewById<TextView>(R.id.tab_study), findViewById<TextView>(R.id.tab_schedule), findViewById<TextView>(R.id.tab_mine))
        // Marks only the tab at index i; for example select(1) sets schedule to selected and study
        // and mine to not selected.
        val select = { i: Int -> tabs.forEachIndexed { j, tab -> tab.isSelected = i == j } }
        select(getIntentInt("position"))
        // tabs.indexOf(this) yields the index used both for the fragment array and for select.
        setOnClickListener(*tabs) {
            showHideFragment(arrayOf(study, schedule, mine)[tabs.indexOf(this)])
            select(tabs.indexOf(this))
        }
        // The presenter is built here and not in BaseActivity, so it exists only on the main path.
        mPresenter = MainPresenter(this, this)
        mPresenter.getAppVersion(1)
    }

    /** A newer version is offered; its download goes through DownloadFileUtils, then to the installer. */
    override fun onAppVersion(bean: AppVersionBean) {
        // The dialog appears only when compareVersion, given the installed version name first and
        // the offered one second, returns true.
        if (AppVersionComparedUtils.getInstance().compareVersion(AppManager.getAppVersionName(), bean.versionname)) {
            CommonDialog(this, "发现新版本 " + bean.versionname, bean.content) { _, confirm ->
                if (confirm) {
                    // A one-element list with the offered url; once the download completes, its
                    // target path goes to AppUtils.installApp, and no other listener callback is
                    // overridden.
                    DownloadFileUtils.getInstance(this).setFiles(listOf(bean.downloadurl))
                        .setFileDownloadListenner(object : FileDownloadSampleListener() {
                            override fun completed(task: BaseDownloadTask) = AppUtils.installApp(task.targetFilePath)
                        }).start()
                }
            }.setPositiveButton("更新").show()
        }
    }

    /** A pushed message: the study tab's unread badge is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPush(event: PushEvent) {
        // Delivered on the main thread; it asks the study fragment for its count again.
        study.getMsgCount()
    }

    /**
     * Any code can post MainFinishEvent to close this screen; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainFinish(event: MainFinishEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting isMain here stops a later destroy of this instance from unregistering twice.
        if (isMain) {
            isMain = false
            EventBus.getDefault().unregister(this)
            unregisterReceiver(offlineReceiver)
        }
    }

    companion object {
        @JvmField
        var isMain = false
    }
}

/*
 * Shows the signed-in user's profile screen. The header is first filled from values cached in
 * AppDataManager, then replaced by the MineBean that the presenter hands to onMine. A fetch starts
 * on the first lazy display, on pull-to-refresh and whenever a UserLoginEvent is posted, and each
 * one builds a MineQuestBean from the cached team id. onMine writes the head image, relation id
 * and push flag back into AppDataManager and keeps the gold count for the coin screen. EventBus
 * registration happens during view setup and is undone in onDestroy.
 */
package com.zalrivan.sart.ui.mine.fragment

import android.os.Bundle
import com.bumptech.glide.Glide
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.mine.activity.MyGoldCoinsActivity
import com.zalrivan.sart.ui.mine.activity.MyWorkActivity
import com.zalrivan.sart.ui.mine.activity.PaymentRecordActivity
import com.zalrivan.sart.ui.mine.activity.PersonalDataActivity
import com.zalrivan.sart.ui.mine.activity.SetUpActivity
import com.zalrivan.sart.ui.mine.activity.SwitchStudentsActivity
import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean
import com.zalrivan.sart.ui.mine.contract.MineContract
import com.zalrivan.sart.ui.mine.presenter.MinePresenter
import com.zalrivan.sart.utils.CheckUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_mine.*
import kotlinx.android.synthetic.main.fragment_mine.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment<MinePresenter>(), MineContract.View {
    /**
     * Last gold count from onMine; it stays null until the first response, so an early tap opens
     * the coin screen with no "money" extra.
     */
    private var mMoney: String? = null
    override fun initView() {
        setView()
        setListener()
    }

    /**
     * The first fetch is made here, on lazy first display, while initView only builds the view.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getData()
    }

    /**
     * Delivered on the main thread, so getData can touch smart_refresh and the presenter directly;
     * it runs for every UserLoginEvent while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginRefresh(userLoginEvent: UserLoginEvent) {
        getData()
    }

    /**
     * Every fetch goes through here, so each request carries the team id as it is at call time.
     */
    private fun getData() {
        val mineQuestBean = MineQuestBean()
        mineQuestBean.teamid = AppDataManager.getTeamId()
        mPresenter.getMine(mineQuestBean)
        smart_refresh.finishRefresh()
    }

    private fun setView() {
        // Paired with the unregister in onDestroy, so events reach this fragment from view setup
        // until it is destroyed.
        EventBus.getDefault().register(this)
        // getData dereferences mPresenter, so this assignment has to come before the first fetch.
        mPresenter = MinePresenter(this, _mActivity)
        // The cached head shows at once; the default logo covers both loading and a failed load.
        Glide.with(mContext).load(AppDataManager.getUserHead())
            .placeholder(R.drawable.ic_icon_userlogo_defaulte).error(R.drawable.ic_icon_userlogo_defaulte).into(mine_head)
        mine_name.text = AppDataManager.getUserName()
        // One handler serves all the listed views; a click on a view the when below does not match
        // does nothing.
        setOnClickListener(
            mine_set,
            mine_qie,
            mine_status,
            mine_line_1,
            mine_line_2,
            mine_line_3,
            mine_line_4,
            mine_line_5,
            mine_line_6,
            mine_line_7,
            mine_line_8,
            mine_head,
            mine_name
        ) {
            // The clicked view is matched against the views found under itself
            when (this) {
                mine_set -> {//设置
                    gotoActivity(SetUpActivity::class.java)
                }
                mine_qie -> {//切换
                    gotoActivity(SwitchStudentsActivity::class.java)
                }
                // The coin row and the status label lead to the same screen.
                mine_line_1, mine_status -> {//金币
                    val bundle = Bundle()
                    if (mMoney != null) {
                        bundle.putString("money", mMoney)
                    }
                    gotoActivity(MyGoldCoinsActivity::class.java, bundle)
                }
                mine_line_2 -> {

                }
                mine_line_3 -> {//我要上传作品
                    gotoActivity(MyWorkActivity::class.java)
                }
                mine_line_4 -> {//节拍器
                    openWebView("https://app.example/tool/beat/index.html")
                }
                mine_line_5 -> {

                }
                mine_line_6 -> { //缴费记录
                    gotoActivity(PaymentRecordActivity::class.java)
                }
                mine_line_7 -> { //帮助中心
                    // Takes a relative path, unlike the openWebView calls, which take a full
                    // address.
                    openH5WebView("common/question/question")
                }
                mine_line_8 -> { //关于我们
                    openWebView("https://app.example/#/common/mine/serve")
                }
                mine_head, mine_name -> { //个人资料
                    gotoActivity(PersonalDataActivity::class.java)
                }
            }
        }
    }


    /**
     * Only pull-to-refresh is active; load-more is switched off below.
     */
    private fun setListener() {
        smart_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        smart_refresh.setEnableLoadMore(false)
    }


    /**
     * Result of getMine. Example: a pushstatus of 1000 stores true, while 0 or any other value
     * stores false.
     */
    override fun onMine(bean: MineBean) {
        AppDataManager.setCustrelaTionId(bean.custrelationid)
        smart_refresh.finishRefresh()
        if (bean.pushstatus == 1000) {
            AppDataManager.setPutStatus(true);
        } else {
            AppDataManager.setPutStatus(false);
        }
        Glide.with(mContext).load(bean.headerimg)
            .placeholder(R.drawable.ic_icon_userlogo_defaulte).error(R.drawable.ic_icon_userlogo_defaulte).into(mine_head)
        // The hint shows only when the field has no text, for example when the cached name was
        // empty too.
        if (CheckUtil.isEmpty(bean.custname)) {
            mine_name.hint = "快去设置名字吧~ "
        } else {
            mine_name.text = bean.custname
        }
        // goldCount is both displayed and kept for the coin screen.
        mMoney = bean.goldCount
        mine_status.text = mMoney
        // Caching the head here lets the next setView show this image before its own fetch
        // returns.
        AppDataManager.setUserHead(bean.headerimg)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun setLayout(): Int {
        return R.layout.fragment_mine
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}

/*
 * Shows the user's gold-coin balance and a paged list of coin records, which can be filtered to
 * all, reward or deduction entries. The balance first comes from the intent extra under mMoney and
 * is replaced when onMyGoldCoinsInfo arrives. getData builds the list request from team id,
 * account type, filter flag, offset and page size; onMyGoldCoinsList stores the returned offset
 * and hands the rows to RefreshManager. Pull-to-refresh, load-more and filter changes all end in
 * getData, and refresh and filter changes reset offset to 0 first. The filter panel is an overlay
 * list toggled by tvAll, and isShow tracks whether it is hidden, which both back paths check
 * before leaving.
 */
package com.zalrivan.sart.ui.mine.activity

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.adapter.MyGoldCoinsAdapter
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoQuestBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsListBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsQuestBean
import com.zalrivan.sart.ui.mine.contract.MyGoldCoinsContract
import com.zalrivan.sart.ui.mine.presenter.MyGoldCoinsPresenter
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.utils.LogUtil
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration
import com.zalrivan.sart.weigets.decoretion.UniversalVerticalDecoration
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.act_my_gold_coins.*

/**
 * 我的金币
 */
class MyGoldCoinsActivity : BaseActivity<MyGoldCoinsPresenter>(),
    MyGoldCoinsContract.View {


    companion object{
        /**
         * Intent extra key read in setView for the balance shown before the server reply arrives.
         */
        const val mMoney = "money"  //金币
    }


    private var money:String? = null   //金币

    private var refreshManager: RefreshManager<MyGoldCoinsListBean.RowsBean>? = null
    private var mMyGoldCoinsAdapter: MyGoldCoinsAdapter? = null

    // Sent with each list request and overwritten by the server reply in onMyGoldCoinsList, so the
    // next load-more continues from whatever offset the server returned.
    private var offset = 0   //偏移量
    // The array position is the filter index mapped in the item click handler: 0 is all, 1 is
    // reward ("C") and 2 is deduction ("D").
    private val name = arrayOf("全部", "奖励", "扣除")
    private var index = 0    //默认
    // True while the filter panel is hidden, meaning the next tap on tvAll opens it.
    private var isShow = true   //是否显示
    private var creditDebitFlg = ""  //借贷类型
    // Sent in both the balance request and the list request, so both refer to the same account.
    private val accountType = 1002 //账户类型

    override fun setLayout(): Int {
        return R.layout.act_my_gold_coins
    }

    override fun initView() {
        setToolbar("我的金币")
        setView()
        setScreen()   //筛选
        setListener()
        getData()
    }

    private fun getData() {
        // The balance is reloaded only when refreshType is 0 or 1; for any other value only the
        // list is requested.
        if (refreshType == 1 || refreshType == 0){
            val quest = MyGoldCoinsInfoQuestBean().apply {
                accounttype = accountType
            }
            mPresenter.getMyGoldCoinsInfo(quest)
        }
        val questBean = MyGoldCoinsQuestBean().also {
            it.teamid = AppDataManager.getTeamId()
            it.accounttype = accountType
            it.creditdebitflg = creditDebitFlg  // D:扣除  C:奖励  ""：全部
            it.offset = offset
            it.pageSize = pageSize
        }
        mPresenter.getMyGoldCoinsList(questBean)
    }

    private fun setView() {
        mPresenter = MyGoldCoinsPresenter(this, this)

        money = getIntentString(mMoney)
        tvMoney.text = money

        mMyGoldCoinsAdapter = MyGoldCoinsAdapter(ListItemDecoration(mContext, 0.5F, R.color.theme_liner))
        mRv.layoutManager = LinearLayoutManager(mContext)
        mRv.addItemDecoration(UniversalVerticalDecoration(0, 0, 0, 0, 16, 16))
        mRv.adapter = mMyGoldCoinsAdapter
        mMyGoldCoinsAdapter?.setEmptyView(JumpHelper.setNullRv(mContext, R.drawable.ic_null_money, "暂无金币明细"))
        // Binds smart_refresh to the adapter; onMyGoldCoinsList later feeds rows into it through
        // changeData.
        refreshManager = RefreshManager(smart_refresh, mMyGoldCoinsAdapter)

        tvAll.setOnClickListener {
            if (isShow){
                screenShow()  //显示
            }else{
                screenHide()  //隐藏
            }
        }
        // Mirrors onBackPressedSupport: while the panel is open, the toolbar arrow only closes it.
        common_toolbar_back.setOnClickListener { //返回键
            if (isShow) {
                finish()
            }else{
                screenHide()
            }
        }
    }


    private fun setListener() {
        //下拉刷新上拉加载
        smart_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Offset is reset before the request, so a refresh fetches from the start;
                // load-more keeps the stored offset.
                setOffset()
                getRefresh()
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMore()
                getData()
            }
        })

    }

    /**
     * 筛选
     */
    private fun setScreen() {
        val mList = ArrayList<String>()
        for (element in name) {
            mList.add(element)
        }
        val screenAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_money_screen) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                val tvName = helper.getView<AppCompatTextView>(R.id.tvName)
                val ivImage = helper.getView<AppCompatImageView>(R.id.ivImage)
                tvName.text = item
                // Only the row whose position equals index is highlighted. The click handler's
                // notifyDataSetChanged rebinds every row, so the old highlight is cleared.
                if (helper.adapterPosition == index) {
                    ivImage.visibility = View.VISIBLE
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.coin_money_color))
                    tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    ivImage.visibility = View.GONE
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_black))
                    tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
        mScreenRv.layoutManager = LinearLayoutManager(mContext)
        mScreenRv.addItemDecoration(ListItemDecoration(mContext, 0F, R.color.theme_liner))
        mScreenRv.adapter = screenAdapter
        screenAdapter.setNewData(mList)

        // Changing the filter resets the offset and the refresh type so the new filter's first
        // page replaces the list (and the balance is reloaded), even after a load-more.
        screenAdapter.setOnItemClickListener { adapter, v, position ->
            index = position
            // For example, tapping the second row sets index 1, flag "C" and the reward label; any
            // position other than 1 or 2 falls back to the unfiltered "" flag.
            when (index) {
                1 -> {
                    creditDebitFlg = "C"
                    tvAll.text = "奖励"
                }
                2 -> {
                    creditDebitFlg = "D"
                    tvAll.text = "扣除"
                }
                else -> {
                    creditDebitFlg = ""
                    tvAll.text = "全部"
                }
            }
            adapter.notifyDataSetChanged()
            setOffset()   //偏移量
            getRefresh()
            getData()
            // The panel closes after every selection.
            screenHide()
        }

        // Any finger lift on the panel list hides it. Returning false leaves the event to the
        // list, so row taps still reach the item click handler.
        mScreenRv.setOnTouchListener { v, event ->
            when (event!!.action) {
                MotionEvent.ACTION_UP -> {
                    screenHide()
                }
            }
            false
        }
    }


    override fun onMyGoldCoinsInfo(bean: MyGoldCoinsInfoBean) {
        // Replaces the intent-supplied balance with the server's effectivebalance.
        tvMoney.text = "${bean.effectivebalance}"
        LogUtil.e("金币信息："+bean.effectivebalance)
    }

    override fun onMyGoldCoinsList(bean: MyGoldCoinsListBean) {
        offset = bean.offset
        // Passes refreshType, total, the stored offset and the rows together to RefreshManager,
        // which updates the adapter.
        refreshManager?.changeData(refreshType, bean.total, offset, bean.rows)
    }


    /**
     * 显示
     */
    private fun screenShow() {
        mScreenRv.visibility = View.VISIBLE
        isShow = false
    }


    /**
     * 重置偏移量
     */
    private fun setOffset() {
        offset = 0
    }

    /**
     * 隐藏
     */
    private fun screenHide() {
        mScreenRv.visibility = View.GONE
        isShow = true
    }

    /**
     * 返回键
     */
    override fun onBackPressedSupport() {
        // While the filter panel is open, Back closes it instead of leaving the screen.
        if (isShow) {
            super.onBackPressedSupport()
        } else {
            screenHide()
        }
    }




}

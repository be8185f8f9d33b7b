/*
 * Shows the team's works in a paged, pull-to-refresh list and opens each work in a photo viewer or
 * a video player. initView builds the presenter, the RefreshManager and the RecyclerView, attaches
 * the listeners, and then requests the first page. Each refresh or load-more gesture repeats that
 * request. onMyWorkList passes the returned rows to the RefreshManager together with refreshType.
 * pageNum, pageSize and refreshType are inherited fields that this class reads but does not set.
 */
package com.zalrivan.sart.ui.mine.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.adapter.MyWorkAdapter
import com.zalrivan.sart.ui.mine.bean.MyWorkListBean
import com.zalrivan.sart.ui.mine.bean.MyWorkListQuestBean
import com.zalrivan.sart.ui.mine.contract.MyWorkContract
import com.zalrivan.sart.ui.mine.presenter.MyWorkPresenter
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.weigets.decoretion.UniversalVerticalDecoration
import com.zalrivan.sart.weigets.pop.PhotoViewPop
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * describe：我的作品
 */
class MyWorkActivity : BaseActivity<MyWorkPresenter>(), MyWorkContract.View {
    private val mMyWorkAdapter = MyWorkAdapter()
    /**
     * It is created in setView over the same SmartRefreshLayout and adapter, so it is null until
     * then, which is why onMyWorkList reaches it through ?.
     */
    private var refreshManager: RefreshManager<MyWorkListBean.RowsBean>? = null
    private var photoViewPop: PhotoViewPop? = null

    override fun setLayout(): Int {
        return R.layout.act_my_work;
    }

    /**
     * The order matters: setView must assign mPresenter before getData calls it.
     */
    override fun initView() {
        setToolbar("我的作品")
        setView()
        setListener()
        getData()
    }

    /**
     * Builds the request from the current team id and the inherited pageNum and pageSize, so each
     * call fetches whatever page those fields hold when it runs.
     */
    private fun getData() {
        val bean = MyWorkListQuestBean()
        bean.teamid = AppDataManager.getTeamId()
        bean.pageNum = pageNum;
        bean.pageSize = pageSize;
        mPresenter.getMyWorkList(bean)
    }


    private fun setView() {
        mPresenter = MyWorkPresenter(this, this)
        refreshManager = RefreshManager(findViewById(R.id.smart_refresh), mMyWorkAdapter)
        findViewById<RecyclerView>(R.id.smart_rv).let {
            it.layoutManager = LinearLayoutManager(mContext)
            //设置分隔线
            it.addItemDecoration(UniversalVerticalDecoration(16, 0, 0, 0, 16, 16))
            it.adapter = mMyWorkAdapter;
        }
        mMyWorkAdapter.emptyView =
            JumpHelper.setNullRvC(mContext, R.drawable.ic_null_my_work, "暂无任何作品")
        photoViewPop = PhotoViewPop(this)
    }

    private fun setListener() {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // getLoadMore and getRefresh run before getData, so any paging change they make is
            // already in the request that getData builds.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMore()
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRefresh()
                getData()
            }
        })
        // Items of type 1000 show every resource URL in the photo popup, starting at index 0. Any
        // other item plays its first resource's URL, or shows a toast when it has no resources.
        mMyWorkAdapter.setOnItemClickListener { adapter, view, position ->
            if (mMyWorkAdapter.getItem(position) != null && mMyWorkAdapter.getItem(position)!!.resourcestype == 1000) {
                // A null resource list leaves this list empty, and the popup is still shown with
                // no pictures.
                var list: MutableList<String> = ArrayList<String>()
                if (mMyWorkAdapter.getItem(position)?.workresourcesDTOS != null) {
                    for (i in mMyWorkAdapter.getItem(position)!!.workresourcesDTOS.indices) {
                        list.add(mMyWorkAdapter.getItem(position)!!.workresourcesDTOS.get(i).sourcesurl)
                    }
                }
                if (photoViewPop != null)
                    photoViewPop!!.setNewPotoDataAndshow(
                        window.decorView,
                        list,
                        0
                    )
            } else {
                if (CheckUtil.isListNotEmpty(mMyWorkAdapter.getItem(position)?.workresourcesDTOS)) {
                    val bundle = Bundle()
                    bundle.putString("url", mMyWorkAdapter.getItem(position)!!.workresourcesDTOS.get(0).sourcesurl)
                    gotoActivity(VideoPlayBackActivity::class.java, bundle)
                } else {
                    showToast("该播放地址无效！")
                }
            }
        }
    }

    /**
     * The page's rows go to the RefreshManager along with the inherited refreshType that is
     * current when the response arrives.
     */
    override fun onMyWorkList(bean: MyWorkListBean) {
        refreshManager?.changeData(refreshType, bean.rows)
    }
}

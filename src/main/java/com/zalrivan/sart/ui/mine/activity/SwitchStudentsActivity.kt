/*
 * Shows the students linked to the current customer in a paged, pull-to-refresh list and lets the
 * user make another one current. Pages come from the presenter and are merged into the adapter by
 * RefreshManager, using the inherited paging fields. Tapping a row that is not the current student
 * asks for confirmation, remembers the row position in index and sends the row's relation id.
 * onSwitchStudentsConfirm then uses that position to store the row's ids with the new token. It
 * redraws the list and posts UserLoginEvent 100 ms later.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Dialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.mine.adapter.SwitchStudentsAdapter
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmQuestBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListQuestBean
import com.zalrivan.sart.ui.mine.contract.SwitchStudentsContract
import com.zalrivan.sart.ui.mine.presenter.SwitchStudentsPresenter
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration
import com.zalrivan.sart.weigets.dialog.CommonDialog
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

/**
 * 描述 ： 切换学员
 */
class SwitchStudentsActivity : BaseActivity<SwitchStudentsPresenter>(), SwitchStudentsContract.View {
    /**
     * Position of the last tapped row; onSwitchStudentsConfirm reads it to pick which row's ids to
     * store.
     */
    var index = 0
    private var refreshManager: RefreshManager<SwitchStudentsListBean.RowsBean>? = null


    /**
     * setView must run first, because it creates the presenter and the refresh manager that
     * getData and the list callbacks use.
     */
    override fun initView() {
        setView()
        setListener()
        getData()
    }

    private fun getData() {
        var bean = SwitchStudentsListQuestBean()
        bean.customerid = AppDataManager.getCustomerId()
        // pageNum and pageSize are inherited. The refresh and load-more callbacks call getRefresh
        // or getLoadMore before getData, so the request is built after those run.
        bean.pageNum = pageNum
        bean.pageSize = pageSize
        mPresenter.getSwitchStudentsList(bean)
    }

    private fun setView() {
        mPresenter = SwitchStudentsPresenter(this, this)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.mRv).apply {
            this.layoutManager = LinearLayoutManager(mContext)
            //添加分割线
            this.addItemDecoration(ListItemDecoration(mContext, 16f, R.color.translation))
            this.adapter = mSwitchStudentsAdapter
        }
        // The refresh layout is tied to the same adapter the list shows, so changeData updates the
        // visible rows.
        refreshManager = RefreshManager(findViewById<SmartRefreshLayout>(R.id.smart_refresh), mSwitchStudentsAdapter)
    }

    private fun setListener() {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getLoadMore()
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRefresh()
                getData()
            }

        })

        mSwitchStudentsAdapter.setOnItemClickListener { _, _, position ->
            index = position
            var custrelationid = AppDataManager.getCustrelaTionId()
            // Tapping the row whose relation id matches the stored one does nothing, so no request
            // is sent for the current student.
            if (custrelationid != mSwitchStudentsAdapter.getItem(position)?.custrelationid) {
                CommonDialog(mContext, "确定切换该学员吗!",
                        object : CommonDialog.OnCloseListener {
                            override fun onClick(dialog: Dialog?, isConfirm: Boolean) {
                                if (isConfirm) {
                                    var bean = SwitchStudentsConfirmQuestBean()
                                    // The id is read from the adapter again at confirm time, using
                                    // the same position.
                                    bean.custrelationid = mSwitchStudentsAdapter.getItem(position)?.custrelationid
                                    mPresenter.getSwitchStudentsConfirm(bean)
                                }
                            }
                        }).show()
            }
        }

    }

    override fun onSwitchStudentsList(bean: SwitchStudentsListBean) {
        // The inherited refreshType is passed with the new rows, and the manager uses it to decide
        // how they are merged.
        refreshManager?.changeData(refreshType, bean.rows)
    }

    override fun onSwitchStudentsConfirm(isSuccess: Boolean, token: String, bean: SwitchStudentsConfirmBean) {
        if (isSuccess) {
            // The new token is saved first, then the relation and team ids of the chosen row (the
            // relation id moves the current-student mark). This updates the session before
            // listeners react.
            AppDataManager.userLogin(token)
            AppDataManager.setCustrelaTionId(mSwitchStudentsAdapter.getItem(index)?.custrelationid)
            AppDataManager.setTeamcustId(mSwitchStudentsAdapter.getItem(index)?.teamcustid)
            AppDataManager.setTeamId(mSwitchStudentsAdapter.getItem(index)?.teamid)
            mSwitchStudentsAdapter.notifyDataSetChanged()
            // The post goes on the list view's queue with a 100 ms delay, so the event is sent on
            // the main thread after the redraw has been requested.
            this@SwitchStudentsActivity.findViewById<RecyclerView>(R.id.mRv).postDelayed({
                EventBus.getDefault().post(UserLoginEvent())
            }, 100)
            showToast("切换成功")
        } else {
            // On failure the token argument is shown as the toast text.
            showToast(token)
        }
    }

    /**
     * A single adapter instance is shared by the list, the refresh manager, the click handler and
     * the confirm callback.
     */
    val mSwitchStudentsAdapter: SwitchStudentsAdapter = SwitchStudentsAdapter()

    override fun setLayout(): Int {
        return R.layout.act_switch_students
    }

}

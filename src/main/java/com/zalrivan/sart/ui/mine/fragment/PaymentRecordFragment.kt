/*
 * Lists one tab's payment records page by page, with pull-to-refresh and load-more on a shared
 * refresh layout. The tab status comes from the fragment arguments and is sent in every
 * PaymentRecordListQuestBean, together with the team member id and the inherited pageNum and
 * pageSize. RefreshManager feeds the adapter: setView seeds it with blank rows, and each response
 * reaching onPaymentRecordList goes through changeData with the current refreshType. Tapping a row
 * opens the detail screen with that row's position.
 */
package com.zalrivan.sart.ui.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.ui.mine.activity.PaymentRecordInfoActivity
import com.zalrivan.sart.ui.mine.adapter.PaymentRecordAdapter
import com.zalrivan.sart.ui.mine.bean.PaymentRecordBean
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListBean
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListQuestBean
import com.zalrivan.sart.ui.mine.contract.PaymentRecordContract
import com.zalrivan.sart.ui.mine.presenter.PaymentRecordPresenter
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.weigets.decoretion.UniversalVerticalDecoration
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.common_refresh_rv.*

class PaymentRecordFragment() : BaseFragment<PaymentRecordPresenter>(), PaymentRecordContract.View {

    // The tab's status travels in the arguments, so a fragment that the FragmentManager re-creates
    // (after a rotation) through the no-argument constructor keeps its tab.
    constructor(status: Int) : this() {
        arguments = Bundle().apply { putInt("status", status) }
    }
    // Read on every access; requireArguments throws IllegalStateException if the fragment holds no
    // arguments.
    private val status: Int get() = requireArguments().getInt("status")


    // Null until setView runs; the ?. calls skip changeData if a result arrives before that.
    private var refreshManager: RefreshManager<PaymentRecordBean>? = null


    // setView must run first because it creates mPresenter, which getData uses.
    override fun initView() {
        setView()
        setListener()
        getData()
    }

    private fun getData() {
        val paymentRecordListQuestBean = PaymentRecordListQuestBean()
        paymentRecordListQuestBean.teamcustid = AppDataManager.getTeamcustId()
        paymentRecordListQuestBean.status = status
        // pageNum, pageSize and refreshType are inherited from BaseFragment.
        paymentRecordListQuestBean.pageNum = pageNum
        paymentRecordListQuestBean.pageSize = pageSize
        mPresenter.getPaymentRecordList(paymentRecordListQuestBean)
    }


    private var mPaymentRecordAdapter = PaymentRecordAdapter()
    private fun setView() {

        mPresenter = PaymentRecordPresenter(this, _mActivity)
        smart_rv.layoutManager = LinearLayoutManager(mContext)
        smart_rv.addItemDecoration(UniversalVerticalDecoration(16, 0, 0, 0, 16, 16))
        smart_rv.adapter = mPaymentRecordAdapter
        refreshManager = RefreshManager<PaymentRecordBean>(smart_refresh, mPaymentRecordAdapter)

        // Shown by the adapter whenever it holds no rows.
        mPaymentRecordAdapter.emptyView = JumpHelper.setNullRv(mContext, R.drawable.ic_null_payment_record, "暂无缴费记录")
        // Ten blank rows fill the list before the first response, which later goes through the
        // same changeData call.
        val paymentRecordBeans: MutableList<PaymentRecordBean> = ArrayList()
        for (i in 0..9) {
            paymentRecordBeans.add(PaymentRecordBean())
        }
        refreshManager?.changeData(refreshType, paymentRecordBeans)
    }

    private fun setListener() {
        smart_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The paging helper runs before getData, so the request is built from the state it
                // leaves behind.
                getLoadMore()
                getData()
                smart_refresh.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRefresh()
                getData()
                // finishRefresh is called as soon as the request is sent, not when the response
                // arrives.
                smart_refresh.finishRefresh()
            }
        })

        // The third argument is the row position, sent as a string under the key "status"; the
        // first row sends "0".
        mPaymentRecordAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle();
            bundle.putString("status", i.toString())
            gotoActivity(PaymentRecordInfoActivity::class.java, bundle)
        }
    }

    // Hands the page's rows to RefreshManager with the current refreshType, which decides how they
    // are applied to the adapter.
    override fun onPaymentRecordList(bean: PaymentRecordListBean) {
        refreshManager?.changeData(refreshType, bean.rows)
    }


    override fun setLayout(): Int = R.layout.common_refresh_rv
}

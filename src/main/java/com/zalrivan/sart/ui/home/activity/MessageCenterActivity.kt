/*
 * Shows a paged, pull-to-refresh list of messages, opens what a tapped message points to, and
 * marks messages as read through the presenter. onResume, pull-to-refresh and a finished read
 * update call getRefresh before getData, and load-more calls getLoadMore before it. getData then
 * builds the request from the base class's pageNum and pageSize. onMessageList passes the rows
 * with refreshType to RefreshManager and stores the unread count. That count decides whether the
 * toolbar's mark-all-read action responds and how it is coloured.
 */
package com.zalrivan.sart.ui.home.activity

import android.app.Dialog
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean
import com.zalrivan.sart.ui.bean.MessageDelQuestBean
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity
import com.zalrivan.sart.ui.home.adapter.MessageCenterAdapter
import com.zalrivan.sart.ui.home.contract.MessageCenterContract
import com.zalrivan.sart.ui.home.presenter.MessageCenterPresenter
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.weigets.decoretion.UniversalVerticalDecoration
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.zalrivan.sart.weigets.dialog.CommonDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 消息中心
 */
class MessageCenterActivity : BaseActivity<MessageCenterPresenter>(), MessageCenterContract.View {


    /**
     * Created in setView. While it is null, onMessageList skips applying rows but still updates
     * the count.
     */
    private var refreshManager: RefreshManager<MessageCenterBean.RowsBean>? = null
    private val mMessageCenterAdapter = MessageCenterAdapter()
    /**
     * Set from mssagecount on each list response. When it is 0, the mark-all-read click does
     * nothing.
     */
    private var messageCount = 0//消息总数
    /**
     * Sent as status in every read request that setDelMsg builds.
     */
    private val status = 1001

    override fun setLayout(): Int {
        return R.layout.act_message_center
    }

    override fun initView() {
        setToolbar("消息中心")
        setRightTitle()
        setListener()
        setView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so rows and the count are read again after coming
        // back from a page opened by a tap.
        getRefresh()
        getData() //进页面获取状态
    }

    private fun getData() {
        val messageCenterQuestBean = MessageCenterQuestBean().apply {
            pageNum = this@MessageCenterActivity.pageNum
            pageSize = this@MessageCenterActivity.pageSize
        }
        mPresenter.getMessageList(messageCenterQuestBean)
    }

    private fun setView() {
        // getData and setDelMsg both use mPresenter, so they depend on this assignment having run.
        mPresenter = MessageCenterPresenter(this, this)
        val smart_rv = findViewById<RecyclerView>(R.id.smart_rv)
        smart_rv.layoutManager = LinearLayoutManager(mContext)
        smart_rv.addItemDecoration(UniversalVerticalDecoration(16, 0, 0, 0, 16, 16))
        smart_rv.adapter = mMessageCenterAdapter
        refreshManager = RefreshManager<MessageCenterBean.RowsBean>(findViewById<SmartRefreshLayout>(R.id.smart_refresh), mMessageCenterAdapter)
        mMessageCenterAdapter.setEmptyView(JumpHelper.setNullRv(mContext, R.drawable.ic_null_msg, "暂无消息通知"))
        // A tap is routed by businesstype. Type 1000 opens its url in a web view. Types 1002 and
        // 1003 open ClassDetailsActivity with businessid when it is non-null, and any other type
        // opens nothing. After that, the tapped message is sent as read.
        mMessageCenterAdapter.setOnItemClickListener { adapter, view, position ->
            if (mMessageCenterAdapter.getItem(position)?.businesstype == 1000){//是后台消息通知
                if (CheckUtil.isEmpty(mMessageCenterAdapter.getItem(position)?.url)){
                    // Returning here skips the read request below, so a 1000 notice with an empty
                    // url stays unread.
                    return@setOnItemClickListener
                }else{//跳转消息内容展示页
                    openWebView(mMessageCenterAdapter.getItem(position)?.url)//跳到web页面
                }
            }else if (mMessageCenterAdapter.getItem(position)?.businesstype == 1002){//是课程通知

                mMessageCenterAdapter.getItem(position)?.businessid?.let {
                    ClassDetailsActivity.getInstance(mContext, it)
                }
            }else if (mMessageCenterAdapter.getItem(position)?.businesstype == 1003){//1003是预约冲突，预约失败
                mMessageCenterAdapter.getItem(position)?.businessid?.let {
                    ClassDetailsActivity.getInstance(mContext, it)
                }

            }
            // Holds only the tapped message's id, and only when custmessageid is non-null.
            val mList = ArrayList<String>()
            mMessageCenterAdapter.getItem(position)?.custmessageid?.let { mList.add(it) }//点一条，发送一条
            setDelMsg(mList)
        }
    }

    private fun setRightTitle() {
        common_toolbar_right_tv.apply {
            visibility = View.VISIBLE
            text = "全部已读"
            setTextColor(ContextCompat.getColor(mContext, R.color.icon_gray))
            setTypeface(null, Typeface.BOLD)//字体
            setOnClickListener {
                // With a non-zero count, only the confirm branch of the dialog sends the request;
                // cancelling sends nothing.
                if (messageCount != 0) CommonDialog(mContext, "确定设置全部消息为已读嘛？",
                    object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?, confirm: Boolean) {
                            if (confirm) {
                                val mList = ArrayList<String>()
                                setDelMsg(mList)//空数组代表全部
                                // The text is greyed at once. The reload started by onMessageDel
                                // then sets the colour again from the new count.
                                common_toolbar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.icon_gray))
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * 设置为已读，status =1001
     */
    private fun setDelMsg(mList: ArrayList<String>) {
        // Shared by the single-tap path and the mark-all path; only the id list differs between
        // them.
        val messageDelQuestBean = MessageDelQuestBean().apply {
            custmessageids = mList
            status = this@MessageCenterActivity.status
        }
        mPresenter.getMessageDel(messageDelQuestBean)
    }

    private fun setListener() {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getRefresh()
                getData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Unlike refresh, this sets the load-more refreshType, which onMessageList passes
                // on to RefreshManager with the next rows.
                getLoadMore()
                getData()
            }
        })
    }

    /**
     * 消息列表
     */
    override fun onMessageList(bean: MessageCenterBean) {
        refreshManager?.changeData(refreshType, bean.rows)
        messageCount = bean.mssagecount
        // For example, mssagecount 3 gives the theme colour and a responsive button, while 0 gives
        // grey and a click that does nothing.
        if (messageCount == 0) {
            common_toolbar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.icon_gray))
        } else {
            //有消息为已读时
            common_toolbar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color))
        }
    }

    /** The rows and the unread count are read again from the first page. */
    override fun onMessageDel(bean: CommonBean) {
        getRefresh()
        getData()
    }
}

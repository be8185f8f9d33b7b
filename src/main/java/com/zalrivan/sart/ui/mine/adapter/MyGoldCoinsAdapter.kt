/*
 * Shows gold-coin history grouped by day. Each outer row sets a date-and-week heading and fills
 * its own nested RecyclerView with that day's transactions. The nested rows turn a numeric
 * reference type into a label and turn the credit flag into a plus or minus sign before the
 * amount. The one optional ListItemDecoration passed to the constructor is shared by every nested
 * list.
 */
package com.zalrivan.sart.ui.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsListBean
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration

class MyGoldCoinsAdapter(private val mListItemDecoration: ListItemDecoration? = null) : BaseQuickAdapter<MyGoldCoinsListBean.RowsBean, BaseViewHolder>(R.layout.item_list_gold_coins) {

    override fun convert(helper: BaseViewHolder, item: MyGoldCoinsListBean.RowsBean?) {
        val mRv = helper.getView<RecyclerView>(R.id.mRv)
        helper.setText(R.id.mName, item?.dateAndWeek)
        // A null transaction list shows an empty nested list, so a recycled row drops the data it
        // held.
        setAdapter(mRv, item?.transactionDetailsDTO ?: emptyList())
    }

    private fun setAdapter(mRv: RecyclerView, mList: List<MyGoldCoinsListBean.RowsBean.TransactionDetailsDTOBean>) {
        // A new inner adapter is built on every bind and replaces the one a recycled row held.
        val mAdapter: BaseQuickAdapter<MyGoldCoinsListBean.RowsBean.TransactionDetailsDTOBean, BaseViewHolder> =
            object : BaseQuickAdapter<MyGoldCoinsListBean.RowsBean.TransactionDetailsDTOBean, BaseViewHolder>(R.layout.item_list_gold_coins_list) {
                override fun convert(helper: BaseViewHolder, item: MyGoldCoinsListBean.RowsBean.TransactionDetailsDTOBean?) {
                    // Each listed code maps to a fixed label; a null item or any unlisted code
                    // falls to 其他.
                    val title = when (item?.referencetype) {
                        1000 -> {
                            "订购"
                        }
                        1001 -> {
                            "签到"
                        }
                        1002 -> {
                            "课前预习"
                        }
                        1003 -> {
                            "课堂学习"
                        }
                        1004 -> {
                            "课后巩固"
                        }
                        1005 -> {
                            "课后作业"
                        }
                        3000 -> {
                            "购物"
                        }
                        3001 -> {
                            "取消签到"
                        }
                        else -> {
                            "其他"
                        }
                    }

                    // Only "C" gives "+"; any other flag, null included, gives "-". So flag C with
                    // amount 50 shows "+50".
                    val mark = if (item?.creditdebitflg == "C") {
                        "+"
                    } else {
                        "-"
                    }

                    helper.setText(R.id.mTitle, title)
                        .setText(R.id.mContent, item?.title)
                        .setText(R.id.mMoney, String.format("%s%s", mark, item?.transactionamount))
                }
            }
        // A fresh LinearLayoutManager is also set on each bind, along with the new adapter.
        mRv.layoutManager = LinearLayoutManager(mContext)
        // The decoration is added once per nested list; a recycled RecyclerView already has it.
        if (mListItemDecoration != null && mRv.itemDecorationCount == 0) {
            mRv.addItemDecoration(mListItemDecoration)
        }
        mRv.adapter = mAdapter
        // setNewData hands the day's list to the new adapter, which draws one row per transaction.
        mAdapter.setNewData(mList)
    }
}

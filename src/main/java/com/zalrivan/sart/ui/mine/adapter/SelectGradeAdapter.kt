/*
 * Shows a two-level list: each outer row shows a first-level name and builds its own nested
 * RecyclerView of grade entries. The chosen entry is held as a pair, outer row index and inner
 * position, and an inner row shows its check image only when both match. Taps on inner rows go to
 * the listener set by setOnListClickListener. A tap does not move the check mark by itself; it
 * only moves when setIndexAdapter stores a new pair, which redraws every row.
 */
package com.zalrivan.sart.ui.mine.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration

class SelectGradeAdapter(
        private var mListItemDecoration: ListItemDecoration? = null
) : BaseQuickAdapter<PersonalSchoolBean, BaseViewHolder>(R.layout.item_list_select_grade) {
    private var onListClickListener: SelectGradeAdapter.OnListClickListener? = null
    /**
     * Outer row index of the chosen entry; -1 matches no row, so nothing is checked until
     * setIndexAdapter is called.
     */
    private var mIndexOne = -1
    /**
     * Inner position of the chosen entry within the outer row given by mIndexOne; -1 likewise
     * matches nothing.
     */
    private var mIndexTwo = -1

    override fun convert(helper: BaseViewHolder, bean: PersonalSchoolBean?) {
        //树结构一级
        helper.setText(R.id.tvGradeOne, bean?.gradeOne)
        var mRv = helper.getView<RecyclerView>(R.id.mRv)
        // A row whose grades list is null shows an empty nested list, not what its recycled view
        // last had.
        setAdapter(mRv, helper.adapterPosition, bean?.grades ?: emptyList())

    }

    //树结构二级
    private fun setAdapter(mRv: RecyclerView, index: Int, mList: List<PersonalSchoolBean.GradesBean>) {
        // A new inner adapter is built on every bind, and it captures index, the outer position at
        // the time of that bind, for both the check test and the click callback.
        val mAdapter = object : BaseQuickAdapter<PersonalSchoolBean.GradesBean, BaseViewHolder>(R.layout.item_list_select_grade_class) {
            override fun convert(helper: BaseViewHolder, item: PersonalSchoolBean.GradesBean?) {
                helper.setText(R.id.tvName, item?.shortnamecn)
                val ivImage = helper.getView<AppCompatImageView>(R.id.ivImage)
                // Both indexes must match, so after setIndexAdapter(2, 0) only the first inner
                // item of outer row 2 shows ivImage; an item at position 0 in other rows stays
                // hidden.
                if (mIndexOne == index && mIndexTwo == helper.adapterPosition) {
                    ivImage.visibility = View.VISIBLE
                } else {
                    ivImage.visibility = View.GONE
                }

            }


        }
        // The recycled RecyclerView gets a fresh layout manager and adapter on each bind, so no
        // inner state carries over from the row it last showed.
        mRv.layoutManager = LinearLayoutManager(mContext)

        // 移除已添加的分割线，避免重复添加
        mListItemDecoration?.let { mRv.removeItemDecoration(it) }
        // 添加自定义的分割线
        mListItemDecoration?.let { mRv.addItemDecoration(it) }
        mRv.adapter = mAdapter
        // The data is set after the adapter is attached, and the click listener below is added to
        // this same new adapter.
        mAdapter.setNewData(mList)
        //二级点击事件
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val mBean = mAdapter.getItem(position)
                val name = mBean?.shortnamecn
                // Taps on an entry whose shortnamecn is null, or taps before a listener is set,
                // are dropped.
                if (name != null && onListClickListener != null) {
                    // The last argument uses Kotlin's toString on a nullable value, so a null
                    // domaincode is passed as the text "null".
                    onListClickListener!!.onItemClick(adapter, view, index, position, name, mAdapter.getItem(position)?.domaincode.toString())
                }


            }

        })

    }


    fun setOnListClickListener(onListClickListener: SelectGradeAdapter.OnListClickListener) {
        this.onListClickListener = onListClickListener
    }

    interface OnListClickListener {
        /**
         * mIndexOne receives the outer row index and mIndexTwo the inner position, the same pair
         * setIndexAdapter takes; grade receives the domain code as text.
         */
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, mIndexOne: Int, mIndexTwo: Int, name: String, grade: String)
    }

    /**
     * notifyDataSetChanged rebinds every outer row, which rebuilds each inner adapter, so the
     * check image moves to the new pair.
     */
    fun setIndexAdapter(mIndexOne: Int, mIndexTwo: Int) {
        this.mIndexOne = mIndexOne
        this.mIndexTwo = mIndexTwo
        notifyDataSetChanged()

    }


}

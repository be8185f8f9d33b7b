/*
 * Lets the user pick one of three auto-play modes from a single-choice list and saves the choice
 * on each tap. The choice is kept as the row index, stored in AppDataManager as a string and
 * mirrored in mAutoPlay, which the adapter reads to place the check mark.
 */
package com.zalrivan.sart.ui.mine.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.home.presenter.BasePresenter
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration

class AutoPlayActivity : BaseActivity<BasePresenter>() {
    /**
     * Order matters: each label's index is the value that gets saved, so 0, 1 and 2 map to these
     * entries in turn.
     */
    private val name = arrayOf("仅WIFI", "移动蜂窝数据和WIFI", "关闭自动播放")
    private var mAutoPlay = 0

    override fun setLayout(): Int {
        return R.layout.act_auto_play
    }

    override fun initView() {
        setToolbar("自动播放")
        setAdapter()
    }

    private fun setData(mAdapter: BaseQuickAdapter<String, BaseViewHolder>) {
        val mList: MutableList<String> = ArrayList()
        for (s in name) {
            mList.add(s)
        }
        mAdapter.setNewData(mList)
    }

    private fun setAdapter() {
        // The stored value must parse as a decimal integer or valueOf throws, and a number outside
        // 0..2 leaves every row unchecked.
        mAutoPlay = Integer.valueOf(AppDataManager.getAutoPlay())
        val mAdapter: BaseQuickAdapter<String, BaseViewHolder> =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_select_grade_class) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.tvGradeName, item)
                    val ivImage = helper.getView<AppCompatImageView>(R.id.ivImage)
                    // For example, with mAutoPlay at 1 only the second row shows the image.
                    if (mAutoPlay == helper.adapterPosition) {
                        ivImage.visibility = View.VISIBLE
                    } else {
                        ivImage.visibility = View.GONE
                    }
                }
            }
        val mRv = findViewById<RecyclerView>(R.id.mRv)
        mRv.layoutManager = LinearLayoutManager(mContext)
        mRv.addItemDecoration(ListItemDecoration(mContext, 0.5f, R.color.theme_liner))
        mRv.adapter = mAdapter
        setData(mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            AppDataManager.setAutoPlay(position.toString())
            mAutoPlay = position
            // Rebinds every row so the old mark disappears and the new one appears. mAutoPlay must
            // be set first because convert reads it.
            mAdapter.notifyDataSetChanged()
        }
    }
}

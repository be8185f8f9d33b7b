/*
 * Shows payment records in three swipeable tabs, one PaymentRecordFragment per title in mTitle,
 * with the MagicIndicator kept in step with the ViewPager.
 */
package com.zalrivan.sart.ui.mine.activity

import androidx.viewpager.widget.ViewPager
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.ui.home.presenter.BasePresenter
import com.zalrivan.sart.ui.mine.fragment.PaymentRecordFragment
import com.zalrivan.sart.base.adapter.HomePageAdapter
import com.zalrivan.sart.utils.JumpHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * describe：缴费记录
 */
class PaymentRecordActivity : BaseActivity<BasePresenter>() {
    private val mTitle = arrayOf("全部", "已付款", "已退款")
    private val list: MutableList<BaseFragment<*>> = ArrayList()


    override fun setLayout(): Int {
        return R.layout.act_payment_record;
    }

    override fun initView() {
        setToolbar("缴费记录")
        setView()
    }

    private fun setView() {
        JumpHelper.setIndicator(mContext, mTitle, findViewById(R.id.mIndicator), findViewById(R.id.mViewPager), 1, 12)
        // Indices 0 to 2 follow the order of mTitle, so fragment i sits under title i. Adding a
        // title means widening this range as well.
        for (i in 0 .. 2) {
            list.add(PaymentRecordFragment(i));
        }
        val mAdapter = HomePageAdapter(supportFragmentManager, list);
        findViewById<ViewPager>(R.id.mViewPager).adapter = mAdapter
        // Binding after the adapter is set keeps indicator taps and page swipes following each
        // other.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.mIndicator), findViewById<ViewPager>(R.id.mViewPager))

    }
}

/*
 * Order-detail screen that lists two payment items, runs a countdown that shows a toast when it
 * ends, and opens a payment-method dialog from the confirm button. The order id arrives through
 * the intent extra keyed by the companion constant status. The timer starts in initView and is
 * stopped in onDestroy before the superclass tears the activity down.
 */
package com.zalrivan.sart.ui.mine.activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.adapter.PaymentRecordInfoAdapter
import com.zalrivan.sart.ui.mine.bean.PaymentRecordInfoBean
import com.zalrivan.sart.ui.mine.contract.PaymentRecordInfoContract
import com.zalrivan.sart.ui.mine.presenter.PaymentRecordInfoPresenter
import com.zalrivan.sart.weigets.SnapUpCountDownTimerView
import com.zalrivan.sart.weigets.decoretion.ListItemDecoration
import com.zalrivan.sart.weigets.dialog.BaseDialog

/**
 * describe：缴费记录详情
 */
class PaymentRecordInfoActivity : BaseActivity<PaymentRecordInfoPresenter>(), PaymentRecordInfoContract.View {
    private var mOrderId: String? = null
    private val mPaymentRecordInfoAdapter = PaymentRecordInfoAdapter()

    override fun setLayout(): Int {
        return R.layout.act_payment_record_info;
    }

    override fun initView() {
        // Read under the key "status", which callers must use when they start this screen.
        mOrderId = getIntentString(status);
        setToolbar("订单详情")
        setView()
        setTime()
    }

    private fun setView() {
        findViewById<RecyclerView>(R.id.mRv).let {
            it.layoutManager = LinearLayoutManager(mContext)
            //自定义Item间隔
            it.addItemDecoration(ListItemDecoration(mContext, 0.5f, R.color.line_color));
            it.adapter = mPaymentRecordInfoAdapter;
        }
        // The list holds two beans built with their no-argument constructor, and nothing in this
        // class replaces them with presenter data.
        val list: MutableList<PaymentRecordInfoBean> = ArrayList()
        for (i in 1 .. 2) {
            list.add(PaymentRecordInfoBean())
        }
        mPaymentRecordInfoAdapter.setNewData(list)
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            setPayDialog()
        }
    }

    private fun setTime() {
        // Each call looks the view up again. setTime receives its values before start, so the
        // countdown begins from them, and the finish listener shows the timeout toast.
        findViewById<SnapUpCountDownTimerView>(R.id.mTime).setTime(0, 59, 59)
        findViewById<SnapUpCountDownTimerView>(R.id.mTime).start()
        findViewById<SnapUpCountDownTimerView>(R.id.mTime).setOnFinshListener {
            showToast("支付已超时")
        }
    }

    private fun setPayDialog() {
        // The anonymous BaseDialog subclass only supplies the dialog_pay layout. The views below
        // are found inside that dialog, not in the activity.
        val mPayDialog: BaseDialog = object : BaseDialog(mContext) {
            override fun getLayoutResId(): Int {
                return R.layout.dialog_pay
            }
        }
        mPayDialog.findViewById<AppCompatTextView>(R.id.mPrice).text = "¥" + "9500.00"
        mPayDialog.findViewById<AppCompatImageView>(R.id.tvClose).setOnClickListener {
            mPayDialog.dismiss()
        }
        mPayDialog.findViewById<LinearLayoutCompat>(R.id.tvWx).setOnClickListener {
            mPayDialog.dismiss()
        }
        mPayDialog.findViewById<LinearLayoutCompat>(R.id.tvZfb).setOnClickListener {
            mPayDialog.dismiss()
        }
        mPayDialog.show()
    }

    override fun onDestroy() {
        // Stopping the timer here, while its view still exists, ends the countdown before the
        // activity is destroyed.
        findViewById<SnapUpCountDownTimerView>(R.id.mTime).stop()
        super.onDestroy()
    }

    companion object {
        const val status = "status"
    }
}

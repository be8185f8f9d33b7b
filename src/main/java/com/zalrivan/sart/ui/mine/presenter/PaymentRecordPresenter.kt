/*
 * Loads the payment-record list with a single MineApi call and forwards the PaymentRecordListBean
 * to view.onPaymentRecordList. The request passes, in order, through response unwrapping, a thread
 * switch, the progress handler with true, and AutoDispose scoped to the activity's ON_DESTROY.
 */
package com.zalrivan.sart.ui.mine.presenter

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.MineApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListBean
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListQuestBean
import com.zalrivan.sart.ui.mine.contract.PaymentRecordContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class PaymentRecordPresenter(
    val view: PaymentRecordContract.View,
    val mActivity: Activity
) : PaymentRecordContract.Presenter {

    /**
     * Only onNext is overridden, so error and completion fall to NetObserver's own callbacks. As a
     * result, onPaymentRecordList is called only when the chain emits a value.
     */
    override fun getPaymentRecordList(bean: PaymentRecordListQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getPaymentRecordList(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<PaymentRecordListBean>(mActivity) {
                override fun onNext(bean: PaymentRecordListBean) {
                    view.onPaymentRecordList(bean)
                }
            })
    }
}

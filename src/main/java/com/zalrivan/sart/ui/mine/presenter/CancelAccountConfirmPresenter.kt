/*
 * Sends the account-cancellation requests through OtherApi and hands each decoded body to the
 * view. Both methods build the same chain: response helper, thread switch, progress handler, then
 * AutoDispose bound to the activity's ON_DESTROY, so a response that arrives after destruction is
 * dropped rather than reaching the view. The presenter keeps no state between calls and enforces
 * no order between getCode and getConfirm.
 */
package com.zalrivan.sart.ui.mine.presenter

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.OtherApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean
import com.zalrivan.sart.ui.mine.contract.CancelAccountConfirmContract
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * mActivity must also implement LifecycleOwner, because both methods cast it for AutoDispose; a
 * plain Activity makes each call throw ClassCastException.
 */
class CancelAccountConfirmPresenter(
    val view: CancelAccountConfirmContract.View,
    val mActivity: Activity
) : CancelAccountConfirmContract.Presenter {

    /**
     * Each call builds and subscribes a new chain, and nothing cancels or merges earlier calls, so
     * two quick taps send two confirm requests.
     */
    override fun getConfirm(bean: NewPhoneQuestBean) {
        RetrofitManager.getServer(OtherApi::class.java)
            .getCancelAccountConfirm(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<CommonBean>(mActivity) {
                override fun onNext(bean: CommonBean) {
                    view.onConfirm(bean)
                }
            })
    }

    /**
     * Asks the bind verification-code endpoint and passes its result to onCode. Only onNext is
     * overridden here; error and completion callbacks come from NetObserver.
     */
    override fun getCode(bean: VerificationCodeQuestBean) {
        RetrofitManager.getServer(OtherApi::class.java)
            .getVerificationCodeBind(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<VerificationCodeBean>(mActivity) {
                override fun onNext(bean: VerificationCodeBean) {
                    view.onCode(bean)
                }
            })
    }
}

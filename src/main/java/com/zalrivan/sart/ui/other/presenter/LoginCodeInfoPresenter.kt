/*
 * Sends the two login-code requests and hands each decoded result to the matching
 * LoginCodeInfoContract.View callback. Both methods build the same chain. An OtherApi call from
 * RetrofitManager goes through ResponseHande.rxResponseHelper, the thread change and an activity
 * progress bar. It is then subscribed through AutoDispose, bound to the activity's ON_DESTROY. The
 * activity passed in must also be a LifecycleOwner, or the cast throws ClassCastException.
 */
package com.zalrivan.sart.ui.other.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.OtherApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.other.bean.CommonQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeConfirmQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoQuestBean
import com.zalrivan.sart.ui.other.contract.LoginCodeInfoContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class LoginCodeInfoPresenter(
    val view: LoginCodeInfoContract.View,
    val mActivity: Activity
) :
    LoginCodeInfoContract.Presenter {

    override fun getLoginCodeConfirm(bean: LoginCodeConfirmQuestBean) {
        // Each compose wraps the result of the previous one, so the transformers take effect in
        // the order written.
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getLoginCodeInfoConfirm(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        // AutoDispose disposes the subscription when the activity reaches ON_DESTROY, so a late
        // response cannot reach the view of a finished screen.
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<CommonQuestBean>(mActivity) {
                // Only onNext is overridden, so errors follow whatever handling NetObserver
                // defines.
                override fun onNext(bean: CommonQuestBean) {
                    view.onLoginCodeConfirm(bean)
                }
            })
    }

    override fun getLoginCodeInfo(bean: LoginCodeInfoQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getLoginCodeInfo(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<LoginCodeInfoBean>(mActivity) {
                override fun onNext(bean: LoginCodeInfoBean) {
                    view.onLoginCodeInfo(bean)
                }
            })
    }
}

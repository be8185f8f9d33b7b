/*
 * Fetches a SetUpBean for the set-up view from a SetUpQuestBean request. getSetUp sends the bean
 * through MineApi, then passes the result through ResponseHande.rxResponseHelper, a thread change
 * and a progress bar before subscribing. The decoded bean goes straight to view.onSetUp. Apart
 * from the view and activity given at construction, the presenter keeps no state.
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
import com.zalrivan.sart.ui.mine.bean.SetUpBean
import com.zalrivan.sart.ui.mine.bean.SetUpQuestBean
import com.zalrivan.sart.ui.mine.contract.SetUpContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class SetUpPresenter (
        view: SetUpContract.View,
        mActivity: Activity) : SetUpContract.Presenter {

    val view: SetUpContract.View
    val mActivity: Activity

    init {
        this.view = view
        this.mActivity = mActivity
    }


    override fun getSetUp(bean: SetUpQuestBean) {
        val observable = RetrofitManager.getServer(MineApi::class.java).getSetUp(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, true))
        // AutoDispose ends the subscription at ON_DESTROY, so onNext is not delivered after the
        // activity is destroyed. mActivity must also be a LifecycleOwner, or the cast throws
        // ClassCastException.
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<SetUpBean>(mActivity) {
                    override fun onNext(bean: SetUpBean) {
                        view.onSetUp(bean)
                    }
                })
    }
}

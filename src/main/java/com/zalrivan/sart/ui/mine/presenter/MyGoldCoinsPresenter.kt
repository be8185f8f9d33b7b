/*
 * Fetches gold-coin data through two independent MineApi requests: an info request whose result
 * goes to onMyGoldCoinsInfo, and a list request whose result goes to onMyGoldCoinsList. Both
 * chains unwrap the response, switch threads, apply the progress handler with false, and are
 * disposed at the activity's ON_DESTROY. The two calls share no state, so they may run at the same
 * time and finish in either order. The view must not assume the info arrives before the list.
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
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoQuestBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsListBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsQuestBean
import com.zalrivan.sart.ui.mine.contract.MyGoldCoinsContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class MyGoldCoinsPresenter(
    val view: MyGoldCoinsContract.View,
    val mActivity: Activity
) : MyGoldCoinsContract.Presenter {

    /**
     * Each call creates a new subscription, and nothing here cancels a previous info request that
     * is still running.
     */
    override fun getMyGoldCoinsInfo(bean: MyGoldCoinsInfoQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getMyGoldCoinsInfo(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, false))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<MyGoldCoinsInfoBean>(mActivity) {
                override fun onNext(bean: MyGoldCoinsInfoBean) {
                    view.onMyGoldCoinsInfo(bean)
                }
            })
    }

    /**
     * The request bean is passed through unchanged, so whatever the view sets on it decides which
     * entries come back. Each response reaches the view whole; nothing is merged with earlier
     * results here.
     */
    override fun getMyGoldCoinsList(bean: MyGoldCoinsQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getMyGoldCoinsList(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, false))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<MyGoldCoinsListBean>(mActivity) {
                override fun onNext(bean: MyGoldCoinsListBean) {
                    view.onMyGoldCoinsList(bean)
                }
            })
    }
}

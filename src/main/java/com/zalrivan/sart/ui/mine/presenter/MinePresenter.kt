/*
 * Loads the profile data with one MineApi call and passes the resulting MineBean to view.onMine.
 * The chain unwraps the response, switches threads, applies the progress handler and is disposed
 * at the activity's ON_DESTROY.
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
import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean
import com.zalrivan.sart.ui.mine.contract.MineContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class MinePresenter(
    val view: MineContract.View,
    val mActivity: Activity
) : MineContract.Presenter {

    override fun getMine(bean: MineQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getMine(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, false))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<MineBean>(mActivity) {
                override fun onNext(bean: MineBean) {
                    view.onMine(bean)
                }
            })
    }
}

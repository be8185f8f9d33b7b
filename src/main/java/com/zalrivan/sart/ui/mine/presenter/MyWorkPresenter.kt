/*
 * Requests the user's work list through MineApi and gives the resulting MyWorkListBean to
 * view.onMyWorkList. The chain unwraps the response, switches threads, applies the progress
 * handler with true, and is disposed at the activity's ON_DESTROY, so a late response never
 * reaches a destroyed view.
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
import com.zalrivan.sart.ui.mine.bean.MyWorkListBean
import com.zalrivan.sart.ui.mine.bean.MyWorkListQuestBean
import com.zalrivan.sart.ui.mine.contract.MyWorkContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class MyWorkPresenter(
    val view: MyWorkContract.View,
    val mActivity: Activity
) : MyWorkContract.Presenter {

    override fun getMyWorkList(bean: MyWorkListQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getMyWorkList(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<MyWorkListBean>(mActivity) {
                override fun onNext(bean: MyWorkListBean) {
                    view.onMyWorkList(bean)
                }
            })
    }
}

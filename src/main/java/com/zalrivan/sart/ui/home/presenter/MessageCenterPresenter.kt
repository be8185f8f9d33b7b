/*
 * Sends message-center list and delete requests and hands each successful response to the view.
 * Both methods build the same RxJava chain on the MainApi service: response handling, thread
 * switching, a progress indicator tied to the activity, then disposal when the activity reaches
 * ON_DESTROY. Only onNext is overridden, so errors and completion are left to NetObserver.
 */
package com.zalrivan.sart.ui.home.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.MainApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean
import com.zalrivan.sart.ui.bean.MessageDelQuestBean
import com.zalrivan.sart.ui.home.contract.MessageCenterContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * mActivity must also be a LifecycleOwner; otherwise the cast in each request throws
 * ClassCastException when the chain is built.
 */
class MessageCenterPresenter(val view: MessageCenterContract.View, val mActivity: Activity) : MessageCenterContract.Presenter {

    override fun getMessageList(bean: MessageCenterQuestBean) {


        RetrofitManager.getServer(MainApi::class.java)
                .getMessageList(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, false))
                .`as`(AutoDispose.autoDisposable<MessageCenterBean>(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<MessageCenterBean>(mActivity) {
                    override fun onNext(bean: MessageCenterBean) {
                      view.onMessageList(bean)
                    }

                })

    }

    /**
     * Same chain as getMessageList, differing only in endpoint, result type and the true flag
     * passed to applyProgressBar.
     */
    override fun getMessageDel(bean: MessageDelQuestBean) {

        RetrofitManager.getServer(MainApi::class.java)
                .getMessageDel(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity,true))
                .`as`(AutoDispose.autoDisposable<CommonBean>(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<CommonBean>(mActivity) {
                    override fun onNext(bean: CommonBean) {
                        view.onMessageDel(bean)
                    }
                })

    }

}

/*
 * Handles phone verification for its view through three independent OtherApi requests: sending a
 * verification code, checking the old phone and submitting the new phone. Each one runs the same
 * pipeline: ResponseHande.rxResponseHelper, a thread change and a progress bar. Each then
 * subscribes with a NetObserver bound to the activity's ON_DESTROY and forwards the decoded bean
 * to the matching view callback. The presenter keeps no state between calls, so the order of the
 * requests is left entirely to the view.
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
import com.zalrivan.sart.ui.mine.bean.OldPhoneQuestBean
import com.zalrivan.sart.ui.mine.contract.VerificationPhoneContract
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class VerificationPhonePresenter (
        view: VerificationPhoneContract.View,
        mActivity: Activity) : VerificationPhoneContract.Presenter {

    val view: VerificationPhoneContract.View
    val mActivity: Activity

    init {
        this.view = view
        this.mActivity = mActivity
    }

    /**
     * Requests the code through getVerificationCodeBind. The resulting VerificationCodeBean goes
     * unchanged to view.onCode.
     */
    override fun getCode(bean: VerificationCodeQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java).getVerificationCodeBind(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, true))
        // The cast needs the activity to be a LifecycleOwner. The subscription then ends at
        // ON_DESTROY, so no callback reaches a destroyed screen.
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<VerificationCodeBean>(mActivity) {
                    override fun onNext(bean: VerificationCodeBean) {
                        view.onCode(bean)
                    }
                })
    }

    /**
     * Sends the old-phone request and hands the resulting CommonBean to onOldPhone. Nothing here
     * checks its content; the view reads it.
     */
    override fun getOldPhone(bean: OldPhoneQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java).getOldPhone(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<CommonBean>(mActivity) {
                    override fun onNext(bean: CommonBean) {
                        view.onOldPhone(bean)
                    }
                })
    }

    /**
     * Mirrors getOldPhone, but uses getNewPhone and reports through onNewPhone.
     */
    override fun getNewPhone(bean: NewPhoneQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java).getNewPhone(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<CommonBean>(mActivity) {
                    override fun onNext(t: CommonBean) {
                        view.onNewPhone(t)
                    }
                })
    }


}

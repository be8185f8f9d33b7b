/*
 * Backs the personal-data screen with three independent MineApi requests. A school request sends
 * its list to onSchool, getConfirm returns a PersonalDataBean to onConfirm, and a profile load
 * returns a MineBean to onMine. Every chain unwraps the response, switches threads, applies the
 * progress handler with true, and is disposed at the activity's ON_DESTROY. The presenter stores
 * no results, so the view must keep whatever it needs, and calls made together each run through
 * their own progress handler and finish independently.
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
import com.zalrivan.sart.ui.mine.bean.PersonalDataBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataQuestBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolQuestBean
import com.zalrivan.sart.ui.mine.contract.PersonalDataContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class PersonalDataPresenter(
    val view: PersonalDataContract.View,
    val mActivity: Activity
) : PersonalDataContract.Presenter {

    /**
     * The response type is a List, so NetObserver is parameterised with List<PersonalSchoolBean>
     * and onSchool receives the whole list at once. An emitted empty list is forwarded as is.
     */
    override fun getSchool(bean: PersonalSchoolQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getPersonalSchool(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<List<PersonalSchoolBean>>(mActivity) {
                override fun onNext(bean: List<PersonalSchoolBean>) {
                    view.onSchool(bean)
                }
            })
    }

    /**
     * Despite the contract method's name, the request goes to getPersonalData. The bean is sent
     * unchanged, and the server's reply is passed to onConfirm.
     */
    override fun getConfirm(bean: PersonalDataQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getPersonalData(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<PersonalDataBean>(mActivity) {
                override fun onNext(bean: PersonalDataBean) {
                    view.onConfirm(bean)
                }
            })
    }

    /**
     * Uses the same endpoint as MinePresenter.getMine but with the progress flag set to true, and
     * the result goes to this view's onMine.
     */
    override fun getMine(bean: MineQuestBean) {
        RetrofitManager.getServer(MineApi::class.java)
            .getMine(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<MineBean>(mActivity) {
                override fun onNext(bean: MineBean) {
                    view.onMine(bean)
                }
            })
    }
}

/*
 * Sends the given teacher-list request to StudyApi and passes the returned list to the activity's
 * getTeacherList. The activity it is built with serves as the progress host, the lifecycle owner
 * for disposal and the NetObserver context.
 */
package com.zalrivan.sart.ui.classschedule.presenter

import androidx.lifecycle.Lifecycle

import com.zalrivan.sart.bean.TeacherListBean
import com.zalrivan.sart.bean.TeacherListQuestBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.classschedule.activity.TeacherInfoActivity
import com.zalrivan.sart.ui.classschedule.contract.ITeacherInfoActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class TeacherInfoPresenter(val view: TeacherInfoActivity) : ITeacherInfoActivity.Presenter{

    override fun getTeacherList(questBean: TeacherListQuestBean) {
        // The request goes through the three composed transformers in this order. AutoDispose then
        // ties the subscription to the activity, so it is disposed at ON_DESTROY and no list
        // reaches a destroyed screen.
        RetrofitManager.getServer(StudyApi::class.java).getTeacherList(questBean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(view, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<List<TeacherListBean>>(view) {
                // Only onNext is overridden, so the other callbacks keep NetObserver's behaviour.
                override fun onNext(listBeans: List<TeacherListBean>) {
                    view.getTeacherList(listBeans)
                }
            })
    }
}

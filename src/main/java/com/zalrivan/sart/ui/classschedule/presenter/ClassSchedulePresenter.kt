/*
 * Loads the class list and the class tab list from StudyApi for a schedule screen and passes each
 * result to IClassScheduleContract.View. Both methods use the same chain as the other presenters
 * here: response helper, thread change, progress bar, then AutoDispose. Here, though, the disposal
 * scope is mActivity's lifecycle rather than the view's. The two calls are independent and can run
 * in either order, and the presenter keeps no state between them.
 */
package com.zalrivan.sart.ui.classschedule.presenter

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalrivan.sart.bean.ClassListBean
import com.zalrivan.sart.bean.GetClassListQuestBean
import com.zalrivan.sart.bean.GetClassTabQuestBean
import com.zalrivan.sart.bean.SelectListBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.classschedule.contract.IClassScheduleContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * description：课程表
 */
class ClassSchedulePresenter(val view: IClassScheduleContract.View, val mActivity: Activity) : IClassScheduleContract.Presenter {
    override fun getClassList(questBean: GetClassListQuestBean) {
        // mActivity, not view, is cast to LifecycleOwner, so the request is disposed only when the
        // activity reaches ON_DESTROY. If the view is a separate component, its own destruction
        // does not dispose the request. An Activity that is not a LifecycleOwner makes the cast
        // throw.
        RetrofitManager.getServer(StudyApi::class.java)
                .getClassList(questBean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<ClassListBean>(mActivity) {
                    override fun onNext(bean: ClassListBean) {
                        // The class list is delivered through getXClassList, a different name from
                        // this presenter method.
                        view.getXClassList(bean)
                    }
                })
    }

    override fun getClassTabList(questBean: GetClassTabQuestBean) {
        RetrofitManager.getServer(StudyApi::class.java)
                .getClassTabList(questBean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<List<SelectListBean>>(mActivity) {
                    override fun onNext(bean: List<SelectListBean>) {
                        view.getClassTabList(bean)
                    }
                })
    }

}

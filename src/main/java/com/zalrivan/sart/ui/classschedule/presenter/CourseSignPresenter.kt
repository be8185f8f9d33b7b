/*
 * Fetches sign-in data for a course and submits a sign-in request through StudyApi, passing each
 * reply to ICourseSignContract.View. getSignData takes a ClassCatalogQuestBean, the same request
 * type that ClassDetailsPresenter.getCatalog uses. signIn takes a CourseSignQuestBean and gets
 * back a plain BaseBean. Both chains bind to the view's ON_DESTROY, so the view must be a
 * LifecycleOwner. Nothing links the two calls, and the caller sets any order between them.
 */
package com.zalrivan.sart.ui.classschedule.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.CourseSignQuestBean
import com.zalrivan.sart.bean.SignDataBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.classschedule.contract.ICourseSignContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * description：课程签到
 */
class CourseSignPresenter(val view: ICourseSignContract.View, val activity: AppCompatActivity) : ICourseSignContract.Presenter {

    /**
     * 获取签到数据
     * @param bean
     */
    override fun getSignData(bean: ClassCatalogQuestBean) {
        // The SignDataBean goes to view.getSignData as is, and this presenter never starts signIn
        // by itself.
        RetrofitManager.getServer(StudyApi::class.java)
            .getSignData(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<SignDataBean>(activity) {
                override fun onNext(bean: SignDataBean) {
                    view.getSignData(bean)
                }
            })
    }

    /**
     * 签到
     * @param bean
     */
    override fun signIn(bean: CourseSignQuestBean) {
        // Each call sends its own sign-in request. The presenter keeps no flag to block a second
        // call while the first is still in flight.
        RetrofitManager.getServer(StudyApi::class.java)
            .courseSign(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<BaseBean>(activity) {
                override fun onNext(bean: BaseBean) {
                    view.signIn(bean)
                }
            })
    }
}

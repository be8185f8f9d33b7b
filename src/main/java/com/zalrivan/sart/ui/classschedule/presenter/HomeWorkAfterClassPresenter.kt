/*
 * Loads a student's after-class homework details and submits homework through StudyApi, returning
 * each result to the HomeWorkAfterClassActivity that owns the presenter. The constructor takes
 * that concrete activity rather than a contract view. As a result, the same object serves as the
 * progress-bar host, the AutoDispose lifecycle owner and the NetObserver context. Both requests
 * are disposed when the activity reaches ON_DESTROY.
 */
package com.zalrivan.sart.ui.classschedule.presenter

import androidx.lifecycle.Lifecycle

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.CommitStudentWorkQuestBean
import com.zalrivan.sart.bean.StudentWorkBean
import com.zalrivan.sart.bean.StudentWorkQuestBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity
import com.zalrivan.sart.ui.classschedule.contract.IHomeWorkAfterClassContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * description： 课后作业
 */
class HomeWorkAfterClassPresenter(val view: HomeWorkAfterClassActivity):IHomeWorkAfterClassContract.Presenter {
    /**
     * 课后作业详情
     * @param questBean
     */
    override fun getStudentWork(questBean: StudentWorkQuestBean) {
        // The activity goes straight into AndroidLifecycleScopeProvider.from, so the compiler
        // checks that it is a LifecycleOwner, instead of the runtime cast used in the other
        // presenters.
        RetrofitManager.getServer(StudyApi::class.java)
                .studentWork(questBean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(view, true))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<StudentWorkBean>(view) {
                    override fun onNext(bean: StudentWorkBean) {
                        view.getStudentWork(bean)
                    }
                })
    }

    /**
     * 课后作业提交
     * @param questBean
     */
    override fun commitWork(questBean: CommitStudentWorkQuestBean) {
        // commitWork runs independently of getStudentWork. The commit reply is a plain BaseBean,
        // and reloading the work afterwards is left to the activity.
        RetrofitManager.getServer(StudyApi::class.java)
                .commitStudentWork(questBean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(view, true))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<BaseBean>(view) {
                    override fun onNext(bean: BaseBean) {
                        view.commitWork(bean)
                    }
                })
    }
}

/*
 * Fetches a course's details, catalog, video list and video play addresses from StudyApi, and
 * saves how long a video was played, handing each result to the matching
 * IClassDetailsContract.View callback. Every method builds the same Rx chain: the StudyApi call,
 * ResponseHande.rxResponseHelper, NetObservableTransformer.threadChange,
 * ProgressHandler.applyProgressBar, and then AutoDispose bound to the view's ON_DESTROY. Each
 * chain is subscribed with a NetObserver whose onNext forwards the result to the view. The
 * presenter keeps no state of its own. getVideoList and getVideo share the LatteLoader that
 * getVideoList starts, so a caller that follows getVideoList with getVideo gets one loader across
 * both requests.
 */
package com.zalrivan.sart.ui.classschedule.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogBean
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.bean.ClassDetailsQuestBean
import com.zalrivan.sart.bean.SaveVideoLengthQuestBean
import com.zalrivan.sart.bean.VideoBean
import com.zalrivan.sart.bean.VideoListBean
import com.zalrivan.sart.bean.VideoListQuestBean
import com.zalrivan.sart.bean.VideoQuestBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.LatteLoader
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.classschedule.contract.IClassDetailsContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * description：课程详情
 */
class ClassDetailsPresenter(val view: IClassDetailsContract.View, val activity: AppCompatActivity) : IClassDetailsContract.Presenter {

    /**
     * 获取目录
     * @param bean
     */
    override fun getCatalog(bean: ClassCatalogQuestBean) {
        // The view is cast to LifecycleOwner so that the subscription is disposed when the view
        // reaches ON_DESTROY. A view that is not a LifecycleOwner makes this cast throw
        // ClassCastException before any request is sent. The `as` step has to come last because it
        // turns the Observable into AutoDispose's subscribe proxy, which is what subscribe is then
        // called on.
        RetrofitManager.getServer(StudyApi::class.java)
            .getCatalog(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<List<ClassCatalogBean>>(activity) {
                // Only onNext is overridden here. Errors and completion are left to NetObserver's
                // own handling, and the observer is built with the activity.
                override fun onNext(bean: List<ClassCatalogBean>) {
                    view.getCatalog(bean)
                }
            })

    }

    /**
     * 获取视频列表
     */
    override fun getVideoList(bean: VideoListQuestBean) {
        // The loader opened here is not closed by this chain: getVideo's onNext closes it, or the
        // view when no getVideo follows (CoursePlayActivity's refresh after a save).
        LatteLoader.startLoading(activity)
        // This chain and getVideo pass false to applyProgressBar, while getCatalog, getDetails and
        // saveVideo pass true. Here the LatteLoader started above runs alongside it.
        RetrofitManager.getServer(StudyApi::class.java)
            .getVideoList(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, false))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<VideoListBean>(activity) {
                override fun onNext(bean: VideoListBean) {
                    view.getVideoList(bean)
                }
            })
    }


    /**
     * 获取视频播放地址
     * @param bean
     */
    override fun getVideo(bean: VideoQuestBean) {
        RetrofitManager.getServer(StudyApi::class.java)
            .getVideo(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, false))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<List<VideoBean>>(activity) {
                override fun onNext(bean: List<VideoBean>) {
                    // The loader is stopped before the list is handed on, so it is already
                    // dismissed when view.getVideo runs.
                    LatteLoader.stopLoading()
                    view.getVideo(bean)
                }
            })
    }

    /**
     * 课程信息
     * @param questBean
     */
    override fun getDetails(questBean: ClassDetailsQuestBean) {
        // This uses the same chain as getCatalog, with true passed to applyProgressBar, and the
        // single ClassDetailsBean goes to view.getDetails.
        RetrofitManager.getServer(StudyApi::class.java)
            .classDetails(questBean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<ClassDetailsBean>(activity) {
                override fun onNext(bean: ClassDetailsBean) {
                    view.getDetails(bean)
                }
            })
    }

    /**
     * 保存视频播放时长
     * @param questBean
     */
    override fun saveVideo(questBean: SaveVideoLengthQuestBean) {
        // The BaseBean reply is passed to view.saveVideo unchanged. This presenter starts no
        // follow-up request after a save.
        RetrofitManager.getServer(StudyApi::class.java)
            .saveVideoLength(questBean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(activity, true))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NetObserver<BaseBean>(activity) {
                override fun onNext(bean: BaseBean) {
                    view.saveVideo(bean)
                }
            })
    }
}

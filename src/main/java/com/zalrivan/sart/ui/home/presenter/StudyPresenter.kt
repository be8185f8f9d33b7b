/*
 * Loads the study screen's calendar and message list and passes each result to the view. Both
 * requests follow one RxJava chain: the service call, response handling, thread switching, a
 * progress indicator, then AutoDispose bound to the activity's ON_DESTROY. Only onNext is
 * overridden, so errors are left to NetObserver. The two calls share no state and may be issued in
 * any order.
 */
package com.zalrivan.sart.ui.home.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalrivan.sart.bean.CalendarListBean
import com.zalrivan.sart.bean.GetCalendarQuestBean
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.MainApi
import com.zalrivan.sart.net.api.StudyApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean
import com.zalrivan.sart.ui.home.contract.StudyContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * The activity serves as context for the progress indicator and the observer, and it must be a
 * LifecycleOwner, or the cast throws ClassCastException.
 */
class StudyPresenter(val view: StudyContract.View, val mActivity: Activity): StudyContract.Presenter {

    /**
     * Identical to MessageCenterPresenter.getMessageList, including the false progress flag, but
     * reports to the study view.
     */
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

    override fun getCalendar(bean: GetCalendarQuestBean) {
        // Calendar data comes from StudyApi rather than MainApi, with the progress flag set to
        // true; the result reaches the view through its getCalendar callback.
        RetrofitManager.getServer(StudyApi::class.java)
                .getCalendar(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity, true))
                .`as`(AutoDispose.autoDisposable<CalendarListBean>(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<CalendarListBean>(mActivity) {
                    override fun onNext(bean: CalendarListBean) {
                       view.getCalendar(bean)
                    }

                })
    }
}

/*
 * Loads the list of students and confirms a switch to one of them for the switch-students view.
 * The list call uses the shared pipeline: ResponseHande, a thread change and ProgressHandler. The
 * confirm call instead keeps the raw retrofit Response, so it can read the Authorization header
 * and check two result codes by hand against bind. Both subscriptions are bound to the activity's
 * ON_DESTROY, and the presenter holds no state between calls.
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
import com.zalrivan.sart.net.progress.LatteLoader
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.net.response.HttpResponse
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmQuestBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListQuestBean
import com.zalrivan.sart.ui.mine.contract.SwitchStudentsContract
import com.zalrivan.sart.utils.CheckUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import retrofit2.Response

class SwitchStudentsPresenter (
        view: SwitchStudentsContract.View,
        mActivity: Activity) : SwitchStudentsContract.Presenter {

    val view: SwitchStudentsContract.View
    val mActivity: Activity
    

    init {
        this.view = view
        this.mActivity = mActivity
    }


    /**
     * Passes false as the progress bar flag, whereas the set-up and phone presenters pass true.
     * The decoded list goes unchanged to onSwitchStudentsList.
     */
    override fun getSwitchStudentsList(bean: SwitchStudentsListQuestBean) {
        val observable = RetrofitManager.getServer(MineApi::class.java).getSwitchStudentsList(bean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .compose(ProgressHandler.applyProgressBar(mActivity,false))
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<SwitchStudentsListBean>(mActivity) {
                    override fun onNext(bean: SwitchStudentsListBean) {
                        view.onSwitchStudentsList(bean)
                    }
                })
    }

    /**
     * Reports success with the Authorization header and the bean. On failure it reports a message
     * and an empty SwitchStudentsConfirmBean.
     */
    override fun getSwitchStudentsConfirm(bean: SwitchStudentsConfirmQuestBean) {
        // The loader started here stands in for ProgressHandler. It is stopped by hand at the end
        // of onNext.
        LatteLoader.startLoading(mActivity, "切换中")
        // Omits ResponseHande so the envelope, the headers and the HTTP Response stay available
        // inside onNext.
        val observable = RetrofitManager.getServer(MineApi::class.java).switchStudentsConfirm(bean)
                .compose(NetObservableTransformer.threadChange())
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NetObserver<Response<HttpResponse<SwitchStudentsConfirmBean>>>(mActivity) {
                    override fun onNext(httpResponseResponse: Response<HttpResponse<SwitchStudentsConfirmBean>>) {

                        // A null body skips every view callback but still reaches stopLoading
                        // below.
                        if (httpResponseResponse.body() != null) {

                            // This checks the envelope code. The inner rtncode check decides
                            // whether the switch itself worked.
                            if (httpResponseResponse.body()?.code == bind) {

                                val bean = httpResponseResponse.body()?.data

                                // A null data with a matching code ends without any view callback.
                                if (bean != null) {

                                    // The token is read before the rtncode check, but it is only
                                    // used on the success path.
                                    val token:String? = httpResponseResponse.headers().get("Authorization")

                                    if (bean.rtncode == bind) {   //切换成功

                                        // With rtncode matching but no Authorization header, the
                                        // view is not notified at all.
                                        if (token != null)
                                                view.onSwitchStudentsConfirm(true,token, bean)


                                    } else {
                                        // A failed rtncode with an empty rtnmsg also leaves the
                                        // view without a callback.
                                        if (CheckUtil.isNotEmpty(bean.rtnmsg))
                                                view.onSwitchStudentsConfirm(false,bean.rtnmsg, SwitchStudentsConfirmBean())
                                    }

                                }
                            } else {
                                // When the envelope code is not 1, the server message is shown if
                                // present. Otherwise the fixed fallback text is shown.
                                val msg =httpResponseResponse.body()?.message
                                if (msg != null) {
                                        view.onSwitchStudentsConfirm(false,msg, SwitchStudentsConfirmBean())
                                } else
                                        view.onSwitchStudentsConfirm(false, "服务器异常", SwitchStudentsConfirmBean())

                            }
                        }
                        // Runs for every response that reaches onNext, including a null body.
                        LatteLoader.stopLoading()
                    }
                })
    }

    /**
     * Compared with both the envelope code and rtncode. It is read only when onNext runs, so
     * declaring it after init is harmless.
     */
    val bind = 1
}

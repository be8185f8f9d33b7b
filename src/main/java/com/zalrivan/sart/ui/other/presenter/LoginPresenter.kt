/*
 * Drives the login screen. Each method sends one OtherApi request and reports the result to
 * LoginContract.View. The code, bind and code-login requests use a progress bar and receive a
 * decoded bean. The two login requests instead take the raw Retrofit Response so they can read the
 * Authorization header. They show a LatteLoader "登录中" dialog themselves and check two codes
 * against successCode: the envelope's code and the bean's rtncode. Every subscription ends at the
 * activity's ON_DESTROY, and the activity must be a LifecycleOwner.
 */
package com.zalrivan.sart.ui.other.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalrivan.sart.net.RetrofitManager
import com.zalrivan.sart.net.Transformer.NetObservableTransformer
import com.zalrivan.sart.net.api.OtherApi
import com.zalrivan.sart.net.exception.ResponseHande
import com.zalrivan.sart.net.observer.NetObserver
import com.zalrivan.sart.net.progress.LatteLoader
import com.zalrivan.sart.net.progress.ProgressHandler
import com.zalrivan.sart.net.response.HttpResponse
import com.zalrivan.sart.ui.mine.bean.LoginBean
import com.zalrivan.sart.ui.mine.bean.LoginQuestBean
import com.zalrivan.sart.ui.mine.bean.SelectStudentsQuestBean
import com.zalrivan.sart.ui.other.bean.BindBean
import com.zalrivan.sart.ui.other.bean.BindPhoneBean
import com.zalrivan.sart.ui.other.bean.BindPhoneQuestBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean
import com.zalrivan.sart.ui.other.contract.LoginContract
import com.zalrivan.sart.utils.CheckUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Response

class LoginPresenter(
    val view: LoginContract.View,
    val mActivity: Activity
) :
    LoginContract.Presenter {

    /**
     * The value 1 marks success both for HttpResponse.code and for BindBean.rtncode in getLogin
     * and getLoginSelect.
     */
    val successCode = 1

    /**
     * Asks for the phone-binding code. The result goes to the same onCode as getCode, so the view
     * cannot tell the two requests apart by callback.
     */
    override fun getBindCode(bean: VerificationCodeQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getVerificationCodeBind(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<VerificationCodeBean>(mActivity) {
                override fun onNext(bean: VerificationCodeBean) {
                    view.onCode(bean)
                }
            })
    }

    /**
     * Passes the decoded BindPhoneBean to onBindPhone. Its nested CustRelationsBean type is what
     * SelectStudentsAdapter lists.
     */
    override fun getBindPhone(bean: BindPhoneQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getBindPhone(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<BindPhoneBean>(mActivity) {
                override fun onNext(bean: BindPhoneBean) {
                    view.onBindPhone(bean)
                }
            })
    }

    /**
     * Code login hands a decoded LoginBean to onLoginCode. getLogin, by contrast, reads a token
     * header and reports through onLogin.
     */
    override fun getLoginCode(bean: LoginQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getLoginCode(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<LoginBean>(mActivity) {
                override fun onNext(bean: LoginBean) {
                    view.onLoginCode(bean)
                }
            })
    }


    /**
     * Asks for a login verification code. getBindCode calls a different endpoint but uses the same
     * callback.
     */
    override fun getCode(bean: VerificationCodeQuestBean) {
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getVerificationCode(bean)
            .compose(ResponseHande.rxResponseHelper())
            .compose(NetObservableTransformer.threadChange())
            .compose(ProgressHandler.applyProgressBar(mActivity, true))
        observable.`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe(object : NetObserver<VerificationCodeBean>(mActivity) {
                override fun onNext(bean: VerificationCodeBean) {
                    view.onCode(bean)
                }
            })
    }

    override fun getLogin(bean: LoginQuestBean) {
        // The loader starts before subscribing and stops at the end of onNext, because this chain
        // has no ProgressHandler step.
        LatteLoader.startLoading(mActivity, "登录中")
        // Without the ResponseHande step, the observer receives the Retrofit Response itself,
        // which keeps the headers needed for the token.
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getLogin(bean)
            .compose(NetObservableTransformer.threadChange())
        observable
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(object : NetObserver<Response<HttpResponse<BindBean>>>(mActivity) {
                // Traced outcomes follow. With body code 1, rtncode 1 and an Authorization header,
                // the view gets onLogin(true, token, bean). With body code 1, rtncode 0 and rtnmsg
                // "x", it gets onLogin(false, "x", BindBean()). Any other body code gives
                // onLogin(false, message), or 服务器异常 when the message is null. A null body, null
                // data, a missing header on success, or an empty rtnmsg produces no callback.
                override fun onNext(httpResponseResponse: Response<HttpResponse<BindBean>>) {
                    if (httpResponseResponse.body() != null) {
                        if (httpResponseResponse.body()?.code == successCode) {
                            val bean = httpResponseResponse.body()?.data
                            if (bean != null) {
                                // The token is read from the HTTP response headers, not from the
                                // body, and is only used when rtncode reports success.
                                val token = httpResponseResponse.headers().get("Authorization")
                                if (bean.rtncode == successCode) {
                                    if (token != null) {
                                        view.onLogin(true, token, bean)
                                    }
                                } else {
                                    // When the server refuses with no message, the view gets no
                                    // callback at all.
                                    if (CheckUtil.isNotEmpty(bean.rtnmsg)) {
                                        view.onLogin(false, bean.rtnmsg, BindBean())
                                    }
                                }
                            }
                        } else {
                            val str = httpResponseResponse.body()?.message
                            if (str != null) {
                                view.onLogin(false, str, BindBean())
                            } else {
                                // This fixed server-error text is used when the envelope reports
                                // failure but carries no message.
                                view.onLogin(false, "服务器异常", BindBean())
                            }
                        }
                    }
                    // Runs after every onNext branch, including those that made no callback, so
                    // the dialog closes once a response arrives.
                    LatteLoader.stopLoading()
                }
            })
    }

    /**
     * Performs the same token and code checks as getLogin, against the getLoginSelect endpoint
     * with a SelectStudentsQuestBean. Results also arrive through onLogin.
     */
    override fun getLoginSelect(bean: SelectStudentsQuestBean) {
        LatteLoader.startLoading(mActivity, "登录中")
        val observable = RetrofitManager.getServer(OtherApi::class.java)
            .getLoginSelect(bean)
            .compose(NetObservableTransformer.threadChange())
        observable
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(mActivity as LifecycleOwner, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(object : NetObserver<Response<HttpResponse<BindBean>>>(mActivity) {
                override fun onNext(httpResponseResponse: Response<HttpResponse<BindBean>>) {
                    if (httpResponseResponse.body() != null) {
                        if (httpResponseResponse.body()?.code == successCode) {
                            val bean = httpResponseResponse.body()?.data
                            if (bean != null) {
                                // As in getLogin, the token for the chosen student comes from the
                                // Authorization header and is passed on only when rtncode equals
                                // successCode.
                                val token = httpResponseResponse.headers().get("Authorization")
                                if (bean.rtncode == successCode) {
                                    if (token != null) {
                                        view.onLogin(true, token, bean)
                                    }
                                } else {
                                    if (CheckUtil.isNotEmpty(bean.rtnmsg)) {
                                        view.onLogin(false, bean.rtnmsg, BindBean())
                                    }
                                }
                            }
                        } else {
                            val str = httpResponseResponse.body()?.message
                            if (str != null) {
                                view.onLogin(false, str, BindBean())
                            } else {
                                view.onLogin(false, "服务器异常", BindBean())
                            }
                        }
                    }
                    // Closes the "登录中" dialog started at the top of getLoginSelect, whichever
                    // branch ran.
                    LatteLoader.stopLoading()
                }
            })
    }
}

/*
 * Builds a version request from an app type and sends it through MainApi with response and thread
 * transformers, then hands each emitted AppVersionBean to the view. The subscription is tied to
 * the activity's lifecycle and ends at ON_DESTROY.
 */
package com.zalrivan.sart.ui.home.presenter;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zalrivan.sart.net.RetrofitManager;
import com.zalrivan.sart.net.Transformer.NetObservableTransformer;
import com.zalrivan.sart.net.api.MainApi;
import com.zalrivan.sart.net.exception.ResponseHande;
import com.zalrivan.sart.net.observer.NetObserver;
import com.zalrivan.sart.net.response.BaseObject;
import com.zalrivan.sart.ui.bean.AppVersionBean;
import com.zalrivan.sart.ui.bean.AppVersionQuestBean;
import com.zalrivan.sart.ui.home.contract.MainContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;
    private Activity mActivity;

    /**
     * The activity must also be a LifecycleOwner, because getAppVersion casts it to one and throws
     * ClassCastException otherwise.
     */
    public MainPresenter(Activity mActivity, MainContract.View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void getAppVersion(int apptype) {
        AppVersionQuestBean appVersionQuestBean = new AppVersionQuestBean();
        appVersionQuestBean.setApptype(apptype);
        // Passes the same request bean to the BaseObject singleton before the request is sent.
        BaseObject.getInstance().setContent(appVersionQuestBean);
        RetrofitManager.getServer(MainApi.class)
                .queryAppVersion(appVersionQuestBean)
                .compose(ResponseHande.rxResponseHelper())
                .compose(NetObservableTransformer.threadChange())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mActivity, Lifecycle.Event.ON_DESTROY))) //当Activity调用onDestroy方法时，自动解除订阅
                .subscribe(new NetObserver<AppVersionBean>(mActivity) {
                    @Override
                    public void onNext(AppVersionBean appVersionBean) {
                        // Only onNext is overridden in this observer, and it calls the view once
                        // with each item it receives.
                        mView.onAppVersion(appVersionBean);
                    }

                });
    }
}

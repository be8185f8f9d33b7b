package com.zalrivan.sart.net.observer;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrivan.sart.net.exception.TokenExpiredException;
import com.zalrivan.sart.net.progress.LatteLoader;
import com.zalrivan.sart.utils.CheckUtil;
import com.zalrivan.sart.utils.ExpiredUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the app's streams: subclasses handle onNext only. An error stops the loader and is
 * shown as a toast; an expired login opens the re-login dialog instead.
 */
public abstract class NetObserver<T> implements Observer<T> {

    private final Activity activity;

    public NetObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Stops every LatteLoader loader, including ones started for other requests.
     */
    @Override
    public void onError(Throwable e) {
        LatteLoader.stopLoading();
        if (e instanceof TokenExpiredException) {
            ExpiredUtils.showDialog(activity);
        } else if (CheckUtil.isNotEmpty(e.getMessage())) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * Completion, including a success without data that sends no onNext, leaves LatteLoader
     * running.
     */
    @Override
    public void onComplete() {
    }
}

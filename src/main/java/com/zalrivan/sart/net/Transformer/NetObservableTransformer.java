package com.zalrivan.sart.net.Transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers the result on the main thread.
 */
public class NetObservableTransformer {

    public static <T> ObservableTransformer<T, T> threadChange() {
        // Apply with compose() wherever the result touches views, which must happen on the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

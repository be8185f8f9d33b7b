package com.zalrivan.sart.net.progress;

import android.app.Activity;

import com.zalrivan.sart.weigets.dialog.ArtLoaderDialog;

import io.reactivex.ObservableTransformer;

/**
 * Shows an ArtLoaderDialog from subscription until the stream ends or is disposed, when show is
 * true; passes the stream through unchanged otherwise.
 */
public class ProgressHandler {

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity, Boolean show) {
        return upstream -> {
            // A null show counts as false.
            if (show == null || !show) {
                return upstream;
            }
            // One dialog per applied transformer; resubscribing the composed stream reuses it.
            ArtLoaderDialog dialog = new ArtLoaderDialog(activity);
            return upstream
                    .doOnSubscribe(d -> {
                        // A finishing activity gets no dialog; doFinally then finds it not showing
                        // and skips dismiss.
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                    })
                    .doFinally(() -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
        };
    }
}

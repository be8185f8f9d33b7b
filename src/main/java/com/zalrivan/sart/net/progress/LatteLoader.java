/*
 * Every loader it opens goes into one static list, so a single stopLoading call, like the one in
 * NetObserver.onError, closes all of them at once, whichever screen started them.
 */
package com.zalrivan.sart.net.progress;

import android.content.Context;

import com.zalrivan.sart.weigets.dialog.ArtLoaderDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen loader (ArtLoaderDialog) started and stopped by hand around a request.
 */
public class LatteLoader {

    /**
     * Static, so entries outlive any one screen; a loader started without a later stopLoading
     * keeps its dialog and that dialog's Context referenced.
     */
    private static final List<ArtLoaderDialog> LOADERS = new ArrayList<>();

    public static void startLoading(Context context) {
        show(new ArtLoaderDialog(context));
    }

    public static void startLoading(Context context, String text) {
        show(new ArtLoaderDialog(context, text));
    }

    private static void show(ArtLoaderDialog dialog) {
        LOADERS.add(dialog);
        dialog.show();
    }

    /** Dismisses every loader that is showing. */
    public static void stopLoading() {
        // Dialogs already dismissed elsewhere are skipped. The list is cleared after the loop, not
        // during it, which would throw ConcurrentModificationException.
        for (ArtLoaderDialog dialog : LOADERS) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        LOADERS.clear();
    }
}

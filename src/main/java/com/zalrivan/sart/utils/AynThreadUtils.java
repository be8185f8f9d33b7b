package com.zalrivan.sart.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class AynThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Posts the runnable to the main thread's queue; it runs later even when called from the main
     * thread.
     */
    public static void runOnUi(Runnable runnable) {
        // Runnables run on the main thread in the order they were posted.
        MAIN_HANDLER.post(runnable);
    }
}

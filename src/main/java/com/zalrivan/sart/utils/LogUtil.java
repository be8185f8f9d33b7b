package com.zalrivan.sart.utils;

import android.util.Log;

import com.zalrivan.sart.BuildConfig;

/**
 * Debug log under the app's tag; silent in release builds.
 */
public class LogUtil {
    private static final String TAG = "sart";

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }
}

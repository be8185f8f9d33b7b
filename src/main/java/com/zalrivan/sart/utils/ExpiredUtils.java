/*
 * Shows a login-expired dialog that cannot be cancelled or dismissed by an outside touch; its only
 * button calls AppManager.loginInvalid.
 */
package com.zalrivan.sart.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivan.sart.appmanager.AppManager;

public class ExpiredUtils {

    /**
     * Cleared when a dialog shows and set again only in its button callback, so calls made
     * meanwhile show nothing. A finishing activity leaves the flag unchanged.
     */
    private static boolean isFirst=true;

    public static void showDialog(Activity activity){
        if (isFirst) {
            if (!activity.isFinishing()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title("登录过期")
                        .content("用户登录已过期,请重新登录")
                        .onPositive((dialog, which) -> {
                            AppManager.loginInvalid(activity);
                            isFirst=true;
                        })
                        .canceledOnTouchOutside(false)
                        .cancelable(false).positiveText("确定");
                builder.show();
                isFirst=false;
            }
        }
    }
}

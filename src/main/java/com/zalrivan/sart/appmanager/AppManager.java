/*
 * Treats the app as logged in exactly when a non-empty token is stored, and routes login, logout
 * and token rejection through AppDataManager.
 */
package com.zalrivan.sart.appmanager;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.zalrivan.sart.ui.other.activity.LoginActivity;

/**
 * Login state of the app.
 */
public class AppManager {

    /**
     * An absent token reads as an empty string, so an unset token counts as logged out.
     */
    public static boolean isLogin() {
        return !AppDataManager.getToken().isEmpty();
    }

    public static void userLogin(String token) {
        AppDataManager.userLogin(token);
    }

    public static void loginOut(Activity activity) {
        AppDataManager.clear();
    }

    /** The server refused the token: the session is dropped and the login screen opens. */
    public static void loginInvalid(Activity activity) {
        // The session is cleared first, so the login screen starts logged out; NEW_TASK with
        // CLEAR_TASK removes every screen of the task, the main screen included, so back cannot
        // return to it.
        loginOut(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginActivity.TYPE, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }
}

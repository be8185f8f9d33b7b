package com.zalrivan.sart.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.zalrivan.sart.ui.other.activity.LoginByVcodeV2Activity;

/**
 * One-tap login through the carrier (Aliyun phone-number auth).
 */
public class PhoneNumberAuthUtils {

    private static volatile PhoneNumberAuthUtils instance;

    private PhoneNumberAuthHelper authHelper;

    private PhoneNumberAuthUtils() {
    }

    public static PhoneNumberAuthUtils getInstance() {
        // Double-checked locking; volatile makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (PhoneNumberAuthUtils.class) {
                if (instance == null) {
                    instance = new PhoneNumberAuthUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The helper for this activity. A failed token request closes the one-tap page and falls back
     * to the verification-code login. The app has no API that takes the carrier token, so a
     * token is only logged.
     */
    public PhoneNumberAuthHelper initPhoneNumberAuth(final Activity activity) {
        // Each call replaces authHelper, so quitPage acts on the helper of the latest activity.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                LogUtil.e("一键登录：" + ret);
            }

            @Override
            public void onTokenFailed(String ret) {
                LogUtil.e("一键登录失败：" + ret);
                // The one-tap page is closed before the code login opens, so it is not left
                // beneath.
                quitPage();
                ActivityUtils.startActivity(activity, LoginByVcodeV2Activity.class);
            }
        });
        return authHelper;
    }

    /** Closes the one-tap login page, if one was set up. */
    public void quitPage() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }
}

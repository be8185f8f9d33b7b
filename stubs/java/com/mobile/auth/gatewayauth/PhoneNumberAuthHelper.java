/*
 * Stand-in for Aliyun phone-number auth (one-tap login), PhoneNumberAuthHelper. It needs a SIM and
 * the carrier's gateway, which are not here: the environment is never available, a token request
 * fails through the listener, and no login page is ever shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /** One helper; each call replaces the listener. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    /** The app's secret for the service; there is no service here to give it to. */
    public void setAuthSDKInfo(String info) {
    }

    /** Always false: no SIM / carrier gateway. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Fails at once through the listener: no carrier gateway to ask. */
    public void getLoginToken(Context context, int timeout) {
        listener.onTokenFailed("no carrier gateway");
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }
}

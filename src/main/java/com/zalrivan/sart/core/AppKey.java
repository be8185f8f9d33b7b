package com.zalrivan.sart.core;

/**
 * App-wide keys: the name of the app's preferences file and of its folder on external storage.
 */
public class AppKey {
    public static final String STRORAG_ZALRIVAN = "zalrivan_sart";
    /** WeChat open-platform app id (placeholder, as the other keys). */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}

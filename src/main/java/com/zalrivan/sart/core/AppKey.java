package com.zalrivan.sart.core;

/**
 * App-wide keys: the name of the app's preferences file and of its folder on external storage.
 */
public class AppKey {
    /**
     * AppDataManager, MainActivity and ZalriVanApp all use this file name. Renaming it loses the
     * stored session, consent and settings.
     */
    public static final String STRORAG_ZALRIVAN = "zalrivan_sart";
    /** Broadcast action telling the app that the user was forced offline. */
    public static final String FORCED_OFFLINE_ACTION = "com.zalrivan.sart.FORCED_OFFLINE";
    /** WeChat open-platform app id (placeholder, as the other keys). */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}

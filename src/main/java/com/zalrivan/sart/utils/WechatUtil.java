package com.zalrivan.sart.utils;

/**
 * Keeps the listener of the WeChat share under way, for the WeChat result screen to answer.
 */
public class WechatUtil {
    /**
     * One shared holder; each set call replaces the listener, and null clears it.
     */
    private static final WechatUtil INSTANCE = new WechatUtil();
    private WechatShareListenner wechatShareListenner;

    public static WechatUtil getInstance() {
        return INSTANCE;
    }

    public void setWechatShareListenner(WechatShareListenner wechatShareListenner) {
        this.wechatShareListenner = wechatShareListenner;
    }
}

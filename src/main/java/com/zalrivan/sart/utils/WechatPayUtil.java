package com.zalrivan.sart.utils;

import com.zalrivan.sart.pay.IWeChatPayCallabck;

/**
 * Keeps the callback of the WeChat payment under way, for the WeChat result screen to answer.
 */
public class WechatPayUtil {
    /**
     * One shared holder; each set call replaces the callback held before.
     */
    private static final WechatPayUtil INSTANCE = new WechatPayUtil();
    private IWeChatPayCallabck iWeChatPayCallabck;

    public static WechatPayUtil getInstance() {
        return INSTANCE;
    }

    public void setiWeChatPayCallabck(IWeChatPayCallabck iWeChatPayCallabck) {
        this.iWeChatPayCallabck = iWeChatPayCallabck;
    }
}

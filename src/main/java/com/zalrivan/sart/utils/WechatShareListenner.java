/*
 * Callback interface for a successful WeChat share.
 */
package com.zalrivan.sart.utils;

/**
 * 微信分享成功的回调
 */
public interface WechatShareListenner {
    void success();
}

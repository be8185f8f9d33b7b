/*
 * Called by FastPay.weChatpay, after a toast, when WeChat is not installed.
 */
package com.zalrivan.sart.pay;

public interface INoWechatCilentListenner {
    void notfindWechat();
}

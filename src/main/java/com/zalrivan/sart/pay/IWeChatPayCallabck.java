/*
 * WeChat payment outcomes, handed by FastPay to the shared WechatPayUtil instance.
 */
package com.zalrivan.sart.pay;

public interface IWeChatPayCallabck {

    //微信支付成功
    void onPayWechatSuccess();

    //微信支付失败
    void onWeChatPayFail();

    //微信取消支付
    void onWechatPayCancel();
}

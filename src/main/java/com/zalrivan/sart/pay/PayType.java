/*
 * Chooses the branch of PayUtils.pay: Alipay with a permission check, or WeChat.
 */
package com.zalrivan.sart.pay;

public enum PayType {
    ALIPAY, WECHATPAY
}

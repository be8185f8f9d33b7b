/*
 * Outcomes of an Alipay payment, reported through the listener FastPay hands to PayAsyncTask.
 */
package com.zalrivan.sart.pay;

public interface IAlPayResultListener {

    //成功
    void onPayAlPaySuccess(String memo);

    //支付失败
    void onPayFail();

    //支付取消
    void onPayCancel();

    //需要再次支付
    void onPayagain();

    //连接失败，检查网络
    void onPayConnectError();
}

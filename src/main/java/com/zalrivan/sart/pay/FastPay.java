/*
 * Starts Alipay and WeChat payments from an Activity. create takes the Activity and the app-wide
 * WeChat API object, and the chained setters store the result listeners. aliPay runs a
 * PayAsyncTask on the shared thread pool with the signed order string. weChatpay checks that
 * WeChat is installed, sends a PayReq built from the server-signed fields, and then registers the
 * WeChat callback on the shared WechatPayUtil instance. Set listeners before paying, since each
 * pay call reads them at that moment.
 */
package com.zalrivan.sart.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.EnvUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrivan.sart.ZalriVanApp;
import com.zalrivan.sart.utils.WechatPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 支付
 */
public class FastPay {

    private Activity mActivity;

    //微信
    private IWXAPI iwxapi;
    //支付宝
    private IAlPayResultListener iAlPayResultListener = null;

    //微信支付状态回调
    private IWeChatPayCallabck iWeChatPayCallabck = null;

    private FastPay(Activity activity) {
        mActivity = activity;
        iwxapi = ZalriVanApp.getInstance().iwxapi;
    }

    public static FastPay create(Activity activity) {

        FastPay fastPay = new FastPay(activity);

        return fastPay;
    }

    public FastPay setPayResultListener(IAlPayResultListener mPayResultListener) {
        this.iAlPayResultListener = mPayResultListener;

        return this;
    }

    public FastPay setIWeChatPayCallabck(IWeChatPayCallabck iWeChatPayCallabck) {
        this.iWeChatPayCallabck = iWeChatPayCallabck;

        return this;
    }

    /**
     * 阿里支付
     *
     * @param sign
     */
    public void aliPay(String sign) {

        // Points the Alipay SDK at its production environment before each payment.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);

        LogUtils.dTag("ALIPAY_PAY_SIGN", sign);

        // The listener is captured here, so setting a new one later does not reach this task.
        PayAsyncTask payAsyncTask = new PayAsyncTask(mActivity, iAlPayResultListener);

        //使多线程并发
        payAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sign);
    }


    public void weChatpay(String appId, String partnerId, String prepayId, String packAge, String nonceStr, String timeStamp, String sign, INoWechatCilentListenner iNoWechatCilentListenner) {

        // When WeChat is missing, no request is sent and the callback is never registered; the
        // optional listener is told instead.
        if (!this.iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort("你没有安装微信");
            if (iNoWechatCilentListenner != null)
                iNoWechatCilentListenner.notfindWechat();
            return;
        }

        PayReq req = new PayReq();

        req.appId = appId;

        req.partnerId = partnerId;

        req.prepayId = prepayId;
        req.packageValue = packAge;

        req.nonceStr = nonceStr;

        req.timeStamp = timeStamp;

        req.sign = sign;

        this.iwxapi.sendReq(req);

        // Registered only after sendReq, so the callback of the latest payment replaces any
        // earlier one.
        WechatPayUtil.getInstance().setiWeChatPayCallabck(iWeChatPayCallabck);

    }
}

/*
 * Builds the payment request for an order on the chosen channel. create casts the Activity to
 * BaseActivity and clears the fragment, and the chained setters fill in the pay type and
 * listeners. pay must come after setPayType. Both channels end by storing a PayQuestBean in the
 * shared BaseObject. That bean holds the order id and the trade type "APP". Alipay runs this step
 * only once phone-state and storage permissions are granted; WeChat runs it directly.
 */
package com.zalrivan.sart.pay;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrivan.sart.R;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.net.observer.NetObserver;
import com.zalrivan.sart.net.response.BaseObject;
import com.zalrivan.sart.ui.other.bean.PayQuestBean;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 正式支付
 */
public class PayUtils {

    private BaseActivity mActivity;

    //支付方式
    private PayType payType;

    //支付宝
    private IAlPayResultListener mIAlPayResultListener = null;
    //微信支付
    private IWeChatPayCallabck mWeChatPayCallabck = null;

    //没有安装微信客户端
    private INoWechatCilentListenner iNoWechatCilentListenner = null;

    private Fragment fragment;

    private PayUtils(Activity context) {
        // Any Activity that is not a BaseActivity throws ClassCastException here, at creation
        // time.
        mActivity = (BaseActivity) context;
    }

    public static PayUtils create(Activity context) {


        PayUtils payUtils = new PayUtils(context);

        payUtils.setFragment(null);

        return payUtils;
    }

    public PayUtils setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PayUtils setPayType(PayType payType) {
        this.payType = payType;
        return this;
    }

    public PayUtils setAlPayResultListener(IAlPayResultListener mIAlPayResultListener) {
        this.mIAlPayResultListener = mIAlPayResultListener;
        return this;
    }

    public PayUtils setWeChatResultListener(IWeChatPayCallabck mWeChatPayCallabck) {
        this.mWeChatPayCallabck = mWeChatPayCallabck;
        return this;
    }

    /**
     * 没有安装微信客户端监听
     *
     * @param iNoWechatClicentListenner
     * @return
     */
    public PayUtils setNoWecahtClicentListenner(INoWechatCilentListenner iNoWechatClicentListenner) {
        this.iNoWechatCilentListenner = iNoWechatClicentListenner;
        return this;
    }

    /**
     * @param bodyString 订单id
     */
    public void pay(final String bodyString) {

        // A null payType, left when setPayType was never called, makes this switch throw
        // NullPointerException.
        switch (payType) {
            case ALIPAY:

                RxPermissions rxPermissions = new RxPermissions(mActivity);

                // requestEachCombined emits one combined Permission for both permissions, and it
                // counts as granted only when both are granted.
                rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new NetObserver<Permission>(mActivity) {
                            @Override
                            public void onNext(Permission value) {

                                // Three outcomes: granted continues to payment, a denial that may
                                // be asked again shows the formatted reason, and a permanent
                                // denial shows the failure message.
                                if (value.granted) {
                                    aliPay(bodyString);
                                } else if (value.shouldShowRequestPermissionRationale) {
                                    // Fills the permission template with the pay-specific reason
                                    // string.
                                    ToastUtils.showShort(String.format(mActivity.getResources().getString(R.string.permisson_toast), mActivity.getResources().getString(R.string.permisson_deny_pay)));
                                } else {
                                    ToastUtils.showShort(mActivity.getString(R.string.permisson_failure));
                                }
                            }
                        });
                break;
            case WECHATPAY:

                weChatPay(bodyString);

                break;
        }
    }

    /**
     * 支付宝支付
     *
     * @param bodyString
     */
    private void aliPay(String bodyString) {

        // Order id plus trade type "APP" is the whole request, and the shared BaseObject singleton
        // keeps only the latest content.
        PayQuestBean payBean = new PayQuestBean();
        payBean.setOrderid(bodyString);
        payBean.setTradetype("APP");

        BaseObject.getInstance().setContent(payBean);
    }

    /**
     * 微信支付
     *
     * @param bodyString
     */
    private void weChatPay(String bodyString) {
        // Builds exactly the same content as the Alipay branch; nothing here marks the channel.
        PayQuestBean payBean = new PayQuestBean();
        payBean.setOrderid(bodyString);
        payBean.setTradetype("APP");

        BaseObject.getInstance().setContent(payBean);
    }
}

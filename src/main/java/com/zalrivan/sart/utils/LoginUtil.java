package com.zalrivan.sart.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalrivan.sart.ZalriVanApp;

/**
 * Third-party login: WeChat through the app's IWXAPI.
 */
public class LoginUtil {

    private static final LoginUtil INSTANCE = new LoginUtil();

    public static LoginUtil getInstance() {
        return INSTANCE;
    }

    /** Asks WeChat for an auth code, or tells the user that WeChat is not installed. */
    public void loginByWechat() {
        // The app's IWXAPI must be set up before this is called.
        IWXAPI iwxapi = ZalriVanApp.getInstance().iwxapi;
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort("你没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile; state comes back with WeChat's answer so
        // the receiver can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        iwxapi.sendReq(req);
    }
}

package com.zalrivan.sart;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrivan.sart.core.AppKey;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.service.ArtPushService;
import com.zalrivan.sart.service.GetuiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application. The SDKs that touch personal data start only once the user has agreed to the
 * privacy policy: at start when agreed before, else on the consent screen's InitEvent.
 */
public class ZalriVanApp extends Application {
    /**
     * Set in onCreate. Code that calls getInstance, such as AppDataManager, must run after
     * Application.onCreate.
     */
    private static ZalriVanApp instance;
    /**
     * uploadManager and iwxapi stay null until initSdk has run, that is until the user has agreed.
     */
    public UploadManager uploadManager;
    public IWXAPI iwxapi;

    public static ZalriVanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Registered before the consent check, so an InitEvent posted by the consent screen
        // reaches onInit.
        EventBus.getDefault().register(this);
        if (getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE).getBoolean("agreeprotocol", false)) {
            initSdk();
        }
    }

    /**
     * Default thread mode: runs on the thread that posts InitEvent.
     */
    @Subscribe
    public void onInit(InitEvent event) {
        initSdk();
    }

    private void initSdk() {
        // sart.qiniu.up.host, when set, sends uploads to that host instead of Qiniu's own zones
        String upHost = System.getProperty("sart.qiniu.up.host");
        // Without the property, UploadManager uses Qiniu's default zone handling. With it, uploads
        // go over plain HTTP to that one host.
        uploadManager = upHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{upHost})).useHttps(false).build());
        iwxapi = WXAPIFactory.createWXAPI(this, AppKey.WECHAT_APP_ID, true);
        // registerApp must get the same app id that createWXAPI was given.
        iwxapi.registerApp(AppKey.WECHAT_APP_ID);
        PushManager.getInstance().initialize(this, ArtPushService.class);
        PushManager.getInstance().registerPushIntentService(this, GetuiService.class);
    }
}

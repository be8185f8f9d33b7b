/*
 * Singleton wrapper that forwards device browsing, connecting, media pushing and disconnecting to
 * the LelinkSourceSDK instance; it keeps no state of its own, so the list of connected devices
 * lives in the SDK.
 */
package com.zalrivan.sart.utils;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * 乐播投屏：搜索设备、连接、推送播放地址、断开
 */
public class LelinkUtils {

    private static final LelinkUtils INSTANCE = new LelinkUtils();

    private LelinkUtils() {
    }

    public static LelinkUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 搜索设备
     */
    public void startBrowse(IBrowseListener listener) {
        LelinkSourceSDK.getInstance().startBrowse(listener);
    }

    /**
     * 已连接的设备
     */
    public List<LelinkServiceInfo> getConnectInfos() {
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public void connect(LelinkServiceInfo info, IConnectListener listener) {
        LelinkSourceSDK.getInstance().connect(info, listener);
    }

    /**
     * 断开所有已连接的设备
     */
    public void releaseAllDevice() {
        // Disconnects each device in the SDK's connected list as it stands at the moment of the
        // call.
        for (LelinkServiceInfo info : getConnectInfos()) {
            LelinkSourceSDK.getInstance().disConnect(info);
        }
    }

    /**
     * 推送播放地址到设备
     */
    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocal) {
        // The device, url, media type and local flag are passed on unchanged; this method does not
        // connect the device first.
        LelinkSourceSDK.getInstance().startPlayMedia(info, url, mediaType, isLocal);
    }
}

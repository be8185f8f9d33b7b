/*
 * Stand-in for the Lelink (hpplay) cast SDK entry, LelinkSourceSDK. There is no network of cast
 * devices here: a browse finds one fake TV of the stand-in's own ("Stand-in TV"), a connect to a
 * device always succeeds, and play is accepted for a connected device. Listeners are called on
 * the calling thread, before the call returns.
 */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {
    /** The connect type the stand-in's connect answers with. */
    public static final int CONNECT_TYPE_LELINK = 1;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final LelinkServiceInfo fakeTv = new LelinkServiceInfo("stand-in-tv", "Stand-in TV");
    private final List<LelinkServiceInfo> connectInfos = new ArrayList<>();

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Answers with the one fake TV. */
    public void startBrowse(IBrowseListener listener) {
        listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, Collections.singletonList(fakeTv));
    }

    /** Adds the device to the connected list and answers onConnect. */
    public void connect(LelinkServiceInfo info, IConnectListener listener) {
        if (!connectInfos.contains(info)) {
            connectInfos.add(info);
        }
        listener.onConnect(info, CONNECT_TYPE_LELINK);
    }

    /** A copy of the connected devices, oldest first. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connectInfos);
    }

    public void disConnect(LelinkServiceInfo info) {
        connectInfos.remove(info);
    }

    /** True when the device is connected, so it takes the media; false otherwise. */
    public boolean startPlayMedia(LelinkServiceInfo info, String url, int mediaType, boolean isLocal) {
        return connectInfos.contains(info);
    }
}

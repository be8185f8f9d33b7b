/*
 * Receives the forced-offline broadcast. It keeps the Activity given at construction, replaces it
 * with the delivering Context on each broadcast, and otherwise only logs that the broadcast
 * arrived.
 */
package com.zalrivan.sart.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrivan.sart.utils.LogUtil;

/**
 * 此类用于接收用户被强制下线的广播接收器。
 */
public class ForcedOfflineBroadcastReceiver  extends BroadcastReceiver {
    private Context activity;
    public ForcedOfflineBroadcastReceiver( Activity activity) {
       this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
       this.activity=context;
       LogUtil.e("发送了广播");
    }
}

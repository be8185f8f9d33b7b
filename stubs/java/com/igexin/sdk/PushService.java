/*
 * Stand-in for Getui's com.igexin.sdk.PushService: the push connection service the app subclasses
 * and declares. There is no push server here, so it binds nothing and does no work.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

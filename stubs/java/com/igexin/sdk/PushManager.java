/*
 * Stand-in for Getui's com.igexin.sdk.PushManager. There is no push server here: initialize only
 * marks the SDK started, and registerPushIntentService records the app's GTIntentService class.
 * deliver(...) is this stand-in's own entry point (no such call in the real SDK): it hands a
 * transparent message to a new instance of the registered service, as a push would.
 */
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push SDK; pushService is the app's own PushService, which the SDK runs in. */
    public void initialize(Context context, Class<? extends PushService> pushService) {
        initialized = true;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.intentServiceClass = serviceClass;
    }

    /**
     * Stand-in only: calls onReceiveMessageData(context, GTTransmitMessage(payload)) on a new
     * instance of the registered service, on the calling thread. Nothing happens before initialize
     * or without a registered service, as no push would arrive.
     */
    public void deliver(Context context, byte[] payload) {
        if (!initialized || intentServiceClass == null) {
            return;
        }
        GTIntentService service;
        try {
            // Unlike a service receiving a real push, this one gets no onCreate and no base
            // context; use the context argument.
            service = intentServiceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload));
    }
}

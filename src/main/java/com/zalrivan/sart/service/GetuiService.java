/*
 * Handles Getui push callbacks, and only the client-id and transparent-message callbacks do any
 * work. A message payload is decoded and logged, then a PushEvent goes out on EventBus. The post
 * is immediate if MainActivity.isMain is set, otherwise it comes from a background thread after a
 * delay so the screen can start. Finally the payload's PHONE_TYPE field is read as JSON, and every
 * exception in this path is swallowed.
 */
package com.zalrivan.sart.service;

import android.content.Context;
import android.util.Log;

import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.event.PushEvent;
import com.zalrivan.sart.utils.JumpHelper;
import com.zalrivan.sart.utils.LogUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged, not stored.
        LogUtil.e("个推Service->CID:" + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payloadData = msg.getPayload();  //接收透传过来的消息

        // Decodes with the platform default charset, which is UTF-8 on Android.
        String data = new String(payloadData);
        LogUtil.e("个推Service->msg:" + data);
        Log.i("GTIntentService", "onReceiveMessageData: " + data);
        // PushEvent is posted before JSON parsing, so a non-JSON payload still triggers the event
        // and then fails silently in the empty catch.
        try {
            //是否启动
            JumpHelper.checkActivityStatus(context, MainActivity.class.getName());
            // Read right after the activity check, deciding between an immediate post and a
            // delayed one.
            if (MainActivity.isMain) {
                //启动界面了
                EventBus.getDefault().post(new PushEvent());
            } else {
                //没启动的话，新开一个线程等待一段时间发，让界面初始化过来
                Thread progressThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // Fixed 3500 ms wait; the event is posted once after it whether or not
                            // the screen is ready, and an interrupt skips the post.
                            Thread.sleep(3500);
                            EventBus.getDefault().post(new PushEvent());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                };
                progressThread.start();
            }

            LogUtil.e("个推Service->b:" + MainActivity.isMain);
            // getString throws JSONException when the payload is not JSON or lacks PHONE_TYPE.
            String phoneType = new JSONObject(data).getString("PHONE_TYPE");
            "ANDROID".equals(phoneType);

        } catch (Exception e) {
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}

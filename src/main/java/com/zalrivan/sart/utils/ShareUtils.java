/*
 * Shares a web page link to WeChat, either as a chat message or as a Moments post.
 * shareWechatShare first checks, on the calling thread, that the app-wide IWXAPI exists and a
 * WeChat client is installed; if not, it shows a centred toast and returns. Otherwise a new thread
 * builds the web page message, waits for a 120×120 thumbnail from Glide and sends the request
 * through the same IWXAPI.
 */
package com.zalrivan.sart.utils;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalrivan.sart.ZalriVanApp;

/**
 * 微信分享：把网页链接分享给微信好友或朋友圈
 */
public class ShareUtils {
    /** 微信好友 */
    public static final String WECHAT = "Wechat";
    /** 微信朋友圈 */
    public static final String WECHAT_MOMENTS = "WechatMoments";

    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the page to WeChat through the application's IWXAPI (set up after the privacy consent).
     * The thumbnail is loaded off the UI thread before the request goes out.
     */
    public void shareWechatShare(final String platform, final String title, final String content, final String imgUrl, final String url) {
        final IWXAPI iwxapi = ZalriVanApp.getInstance().iwxapi;
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("您还未安装微信客户端");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = content;
                try {
                    // get() blocks this worker thread until Glide delivers the bitmap or fails;
                    // any exception is caught below, so the page is still sent, just without a
                    // thumbnail.
                    msg.setThumbImage(Glide.with(ZalriVanApp.getInstance()).asBitmap().load(imgUrl).submit(120, 120).get());
                } catch (Exception e) {
                    LogUtil.e("分享缩略图加载失败：" + e.getMessage());
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is "webpage" plus the current time in milliseconds, so
                // shares made in different milliseconds carry different tags.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Only the exact string WECHAT_MOMENTS selects the timeline; WECHAT, any other
                // string or null sends to a chat session.
                req.scene = WECHAT_MOMENTS.equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                iwxapi.sendReq(req);
            }
        }).start();
    }
}

/*
 * Serves as the JavaScript bridge for a web page shown in a BaseActivity. share parses page JSON
 * into fields that the share popup and the share-success listener read later, so a page must call
 * share before the user taps a popup option. WebView calls these interface methods on its own
 * background thread, so UI work is posted to the activity's main thread. savePicture asks for
 * storage permission, then decodes a base64 image from the page and saves it to the gallery.
 */
package com.zalrivan.sart.weigets.web;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.net.observer.NetObserver;
import com.zalrivan.sart.ui.other.bean.SavePictureBean;
import com.zalrivan.sart.ui.other.bean.ShareBean;
import com.zalrivan.sart.utils.ImageBase64Utils;
import com.zalrivan.sart.utils.LogUtil;
import com.zalrivan.sart.utils.SaveBitmapUtil;
import com.zalrivan.sart.utils.ShareUtils;
import com.zalrivan.sart.utils.WechatShareListenner;
import com.zalrivan.sart.utils.WechatUtil;
import com.zalrivan.sart.weigets.pop.SharePop;
import com.just.agentweb.AgentWeb;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * web界面调用android的接口
 */
public class AndroidWithJs {

    /**
     * The ShareBean type code 0 is not checked anywhere in this class; only SHARE_NON is compared.
     */
    private static final int SHARE_WECHAT = 0; //微信分享
    private static final int SHARE_WECHATMOMENTS = 1; //微信朋友圈分享
    private static final int SHARE_COURSE = 2;
    private static final int SHARE_NON = -1;
    private static final int SHARE_TEACHER = 1;

    /**
     * Stored here but not read by any method shown.
     */
    private AgentWeb agentWeb;
    private BaseActivity mActivity; //使用Activity来进行传递

    /**
     * 网页分享信息
     */
    ShareBean shareBean;
    /**
     * shareType and shareId are copied from the last share call and passed to shareCourse when the
     * share-success listener fires.
     */
    private int shareType;
    private String shareId;
    private SharePop sharePop;

    public AndroidWithJs(BaseActivity mActivity, AgentWeb agentWeb) {
        this.mActivity = mActivity;
        this.agentWeb = agentWeb;
        // The popup must exist before setListenner runs, because that method attaches a listener
        // to it.
        sharePop = new SharePop(mActivity);
        setListenner();
    }

    private void setListenner() {
        // The listener is set on a shared singleton, and it refers back to this bridge's fields.
        WechatUtil.getInstance().setWechatShareListenner(new WechatShareListenner() {
            @Override
            public void success() {
                //分享成功后的接口调用
                shareCourse(shareType, shareId);
            }
        });

        // Both callbacks read shareBean, which stays null until a page calls share.
        sharePop.setOnShareListenner(new SharePop.OnShareListenner() {
            @Override
            public void share(String platform) {
                // 点击底部分享，跳转对应应用程序分享
                ShareUtils.getInstance().shareWechatShare(platform, shareBean.getTitle(), shareBean.getContent(),
                        shareBean.getImgUrl(), shareBean.getUrl());
            }

            @Override
            public void copyLink() {
                //复制链接
                copy(shareBean.getUrl());
            }
        });

    }


    /**
     * 复制信息
     *
     * @param str 需要复制的信息
     */
    public void copy(String str) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The toast is shown on the calling thread, which is the main thread when reached from the
        // popup.
        mActivity.toast("已复制到剪切板");
    }

    /**
     * 网页发起分享，type为-1时弹出分享弹窗
     */
    @JavascriptInterface
    public void share(String shareStr) {
        // Each call replaces the stored share data, so the popup always acts on the most recent
        // request.
        shareBean = new Gson().fromJson(shareStr, ShareBean.class);
        shareType = shareBean.getShareType();
        shareId = shareBean.getId();
        LogUtil.e("推广分享的下标：" + shareBean.getType());
        // Only type -1 opens the popup; for any other type the fields are stored and nothing is
        // shown.
        if (shareBean.getType() == SHARE_NON) {
            // Showing a PopupWindow has to happen on the UI thread, not the WebView bridge thread.
            mActivity.post(new Runnable() {
                @Override
                public void run() {
                    sharePop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    private void shareCourse(int shareType, String id) {
    }

    @JavascriptInterface
    public void toCourseDetails(String courseStr) {

    }

    @JavascriptInterface
    public void toVipDetails(String vipStr) {

    }

    @JavascriptInterface
    public void toBuyVip(String vipStr) {
    }

    @JavascriptInterface
    public void toBuyMark(String vipStr) {
    }

    @JavascriptInterface
    public void toSearch() {
    }

    @JavascriptInterface
    public void loginOut() {
    }


    /**
     * web跳转原生退出原生界面
     */
    @JavascriptInterface
    public void exitPage() {
        mActivity.finish();
    }

    /**
     * 截屏保存图片
     */
    @JavascriptInterface
    public void savePicture(final String courseStr) {
        // RxPermissions needs the activity and must be created and subscribed on the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermission = new RxPermissions(mActivity);
                rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new NetObserver<Permission>(mActivity) {
                            @Override
                            public void onNext(Permission permission) {
                                // requestEachCombined emits one Permission for both storage
                                // permissions, and granted is true only if both are granted.
                                if (permission.granted) { // 用户已经同意该权限
                                    saveBitmap(courseStr);

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("获取权限失败");

                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("权限获取失败，请前往设置页面授权");

                                }
                            }
                        });
            }
        });
    }

    // 保存图片
    private void saveBitmap(String courseStr) {
        SavePictureBean savePictureBean = new Gson().fromJson(courseStr, SavePictureBean.class);
        String base64 = savePictureBean.getImgSource();
        // This drops a data-URL prefix, so "data:image/png;base64,AAAA" becomes "AAAA". With no
        // comma, indexOf returns -1 and +1 gives 0, so the whole string is kept.
        String base64Image = base64.substring(base64.indexOf(",") + 1);
        Bitmap bitmap = ImageBase64Utils.base64ToBitmap(base64Image);
        // The result of saveImageToGallery is the only thing that decides which toast is shown.
        if (SaveBitmapUtil.saveImageToGallery(mActivity, bitmap, null)) {
            mActivity.toast("保存成功");
        } else {
            mActivity.toast("保存失败");
        }
    }

    public boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so this returns false for it.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}

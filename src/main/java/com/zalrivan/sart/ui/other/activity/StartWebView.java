/*
 * Hosts one web page in an AgentWeb view under a toolbar, with a loading dialog that stays up
 * until the page reports full progress. initView reads the consent flag, starts the dialog, reads
 * the intent's title and url, builds the web view in initWebView and then exposes a Java object to
 * the page; setListenner has to come last because it needs agentWeb. After each page finishes, the
 * client writes the login token, network type, OS version, app version and, only with consent, the
 * device MAC address into the page's localStorage, then reloads once so the page starts over with
 * them. Titles the page reports are cached per URL so going back restores them, and the page's
 * file chooser is answered with one gallery image through onActivityResult.
 */
package com.zalrivan.sart.ui.other.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.core.AppKey;
import com.zalrivan.sart.event.WebReloadEvent;
import com.zalrivan.sart.utils.AynThreadUtils;
import com.zalrivan.sart.utils.PectureSelectUtil;
import com.zalrivan.sart.weigets.dialog.ArtLoaderDialog;
import com.zalrivan.sart.weigets.web.AgentWebSetting;
import com.zalrivan.sart.weigets.web.AndroidWithJs;
import com.zalrivan.sart.weigets.web.UserChormeCilent;
import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartWebView extends BaseActivity {
    @BindView(R.id.tv_toolbartitle)
    AppCompatTextView tvToolbartitle;
    @BindView(R.id.iv_toolbarend)
    AppCompatImageView ivToolbarend;
    /**
     * Created in initWebView; the lifecycle overrides, the key handler and the back button all
     * reach the web view through it, so they depend on initView having run.
     */
    private AgentWeb agentWeb;
    private LinearLayoutCompat llShowWeb;
    /**
     * URL of the page that last began loading; setTitle files the title it receives under this
     * key.
     */
    private String mCurrentUrl;
    /**
     * Fixed title from the intent's "title" extra; when non-empty it replaces every title the page
     * reports.
     */
    private String webTitle;
    /**
     * Maps a page URL to the title that page reported, so onPageFinished can restore the right
     * title on returning to an earlier page. Filled only while webTitle is empty.
     */
    private Map<String, Object> urlMap;
    /**
     * True until a page finish has forced one reload. reload() sets it back to true, so the page
     * that finishes after that reload is reloaded once more.
     */
    private boolean isFirst = true;
    /**
     * Shown shortly after start and cancelled when progress reaches 100.
     */
    private ArtLoaderDialog dialog;
    /**
     * Callback the page handed over for a file choice; held until onActivityResult passes a file
     * to it or clearUploadMessage answers it with null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private SharedPreferences sp;
    /**
     * Web view from the latest onPageFinished; stays null until the first page finishes, which
     * reload() checks.
     */
    private WebView currentWebView;
    /**
     * Value of "agreeprotocol" read once in initView; while false, no uuid is written to
     * localStorage. A change made while this activity is open is not picked up.
     */
    private boolean isAgree = false;

    @Override
    protected void onResume() {
        // Forwards resume to AgentWeb's lifecycle so the web view resumes together with the
        // activity.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ivToolbarend.setVisibility(View.INVISIBLE);
        // Registers for WebReloadEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences(AppKey.STRORAG_ZALRIVAN, MODE_PRIVATE);
        isAgree = sp.getBoolean("agreeprotocol", false);
        dialog = new ArtLoaderDialog(this);
        // The dialog is not shown here directly but from a task posted to the decor view 10 ms
        // later, passed on to the UI thread; changeProgress closes it.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AynThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                });
            }
        }, 10);
        llShowWeb = findViewById(R.id.ll_show_web);
        urlMap = new HashMap<>();
        webTitle = getIntentString("title");
        // Must run before setListenner, which reads agentWeb.
        initWebView(getIntentString("url"));
        setListenner();
    }

    private void setListenner() {
        // Page scripts reach this object as a JavaScript interface named "android".
        AndroidWithJs androidWithJs = new AndroidWithJs(this, agentWeb);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", androidWithJs);
    }

    private void initWebView(String url) {
        // Builds the web view inside llShowWeb, filling it in both directions, with a progress
        // indicator in the theme color, the app's web settings, the page client below and a chrome
        // client for titles, progress and file choices, then starts loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llShowWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResourceColor(R.color.theme_color))
                .setAgentWebWebSettings(new AgentWebSetting(this))
                .setWebViewClient(new WebViewClient() {
                                      // The default implementation returns false, so the web view
                                      // itself loads each link it is sent to.
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                          return super.shouldOverrideUrlLoading(view, request);
                                      }

                                      @Override
                                      public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                          super.onPageStarted(view, url, favicon);
                                          // Recorded here so the title that arrives later for this
                                          // page can be cached under its URL.
                                          mCurrentUrl = url;
                                      }

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          super.onPageFinished(view, url);
                                          // Kept for reload(), which has no other handle on the
                                          // web view.
                                          currentWebView = view;

                                          // Restores a cached title for a URL seen before, e.g.
                                          // after going back; a URL with no cached title leaves
                                          // the toolbar text as it is.
                                          String title = (String) urlMap.get(url);
                                          if (!StringUtils.isEmpty(title)) {
                                              tvToolbartitle.setText(title);
                                          }
                                          // Each value is built twice, as a plain script for
                                          // evaluateJavascript and as a javascript: URL for
                                          // loadUrl, with the value placed between single quotes
                                          // exactly as returned.
                                          String authorizationScriptContent = "window.localStorage.setItem('authorization','" + AppDataManager.getToken() + "');";
                                          String authorizationContent = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('authorization','" + AppDataManager.getToken() + "') })()";
                                          String uuidScriptContent = "";
                                          String uuidContent = "";
                                          if (isAgree) {
                                              // The 'uuid' key receives the device MAC address,
                                              // and only with the user's consent.
                                              uuidScriptContent = "window.localStorage.setItem('uuid','" + DeviceUtils.getMacAddress() + "');";
                                              uuidContent = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('uuid','" + DeviceUtils.getMacAddress() + "') })()";
                                          }
                                          // Example: on Wi-Fi getNetworkType gives "wifi", so
                                          // 'network' is set to "wifi"; an unmapped type stores an
                                          // empty string.
                                          String networkScriptContent = "window.localStorage.setItem('network','" + getNetworkType(NetworkUtils.getNetworkType()) + "');";
                                          String networkContent = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('network','" + getNetworkType(NetworkUtils.getNetworkType()) + "') })()";
                                          // Example: an SDK version name of "10" gives
                                          // "Android10", with no space between.
                                          String osVersionScriptContent = "window.localStorage.setItem('osversion','" + String.format("%s%s", "Android", DeviceUtils.getSDKVersionName()) + "');";
                                          String osVersionContent = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('osversion','" + String.format("%s%s", "Android", DeviceUtils.getSDKVersionName()) + "') })()";
                                          String versionScriptContent = "window.localStorage.setItem('version','" + AppManager.getAppVersionName() + "');";
                                          String versionContent = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('version','" + AppManager.getAppVersionName() + "') })()";
                                          // evaluateJavascript exists from API 19 (KitKat); older
                                          // devices get the same writes as javascript: URLs
                                          // through loadUrl.
                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                              view.evaluateJavascript(authorizationScriptContent, null);
                                              if (isAgree) {
                                                  view.evaluateJavascript(uuidScriptContent, null);
                                              }
                                              view.evaluateJavascript(networkScriptContent, null);
                                              view.evaluateJavascript(osVersionScriptContent, null);
                                              view.evaluateJavascript(versionScriptContent, null);
                                          } else {
                                              view.loadUrl(authorizationContent);
                                              if (isAgree) {
                                                  view.loadUrl(uuidContent);
                                              }
                                              view.loadUrl(networkContent);
                                              view.loadUrl(osVersionContent);
                                              view.loadUrl(versionContent);
                                              // In this branch the page is reloaded after every
                                              // pass of writes.
                                              view.reload();
                                          }
                                          // Reloads once after the first finished load so the page
                                          // starts over with the values already in localStorage;
                                          // the next finish writes them again but, with isFirst
                                          // now false, does not reload.
                                          if (isFirst) {
                                              view.reload();
                                              isFirst = false;
                                          }
                                      }


                                  }
                ).setWebChromeClient(new UserChormeCilent(new UserChormeCilent.ReceivedTitleCallback() {
                    // A non-empty webTitle always wins. Otherwise the page's title is shown and,
                    // when non-empty, cached; e.g. with no title extra, a page at URL A titled
                    // "Shop" stores A to "Shop".
                    @Override
                    public void setTitle(String title) {
                        if (!StringUtils.isEmpty(webTitle)) {
                            tvToolbartitle.setText(webTitle);
                        } else {
                            tvToolbartitle.setText(title);
                            if (!StringUtils.isEmpty(title)) {
                                urlMap.put(mCurrentUrl, title);
                            }
                        }
                    }

                    // Only exactly 100 closes the dialog; any lower progress leaves it shown.
                    @Override
                    public void changeProgress(int newProgress) {
                        if (newProgress == 100) {
                            dialog.cancel();
                        }
                    }

                    // Keeps the page's callback so onActivityResult can answer it, then opens the
                    // gallery for images.
                    @Override
                    public void showFileChose(ValueCallback<Uri[]> filePathCallback) {
                        StartWebView.this.filePathCallback = filePathCallback;
                        PectureSelectUtil.openGallery(StartWebView.this, PictureMimeType.ofImage(), 1);
                    }
                }))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Maps the utility's network type to the text stored under 'network': "2G", "3G", "4G" or
     * "wifi", and an empty string for any other value.
     */
    private String getNetworkType(NetworkUtils.NetworkType networkType) {
        String networkTypeStr = "";
        switch (networkType) {
            case NETWORK_2G:
                networkTypeStr = "2G";
                break;
            case NETWORK_3G:
                networkTypeStr = "3G";
                break;
            case NETWORK_4G:
                networkTypeStr = "4G";
                break;
            case NETWORK_WIFI:
                networkTypeStr = "wifi";
                break;
        }
        return networkTypeStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled gallery, answers the page's
        // callback with null.
        if (resultCode != RESULT_OK) {
            clearUploadMessage();
            return;
        }
        List<LocalMedia> selectList = null;
        String localPath = null;
        // picture selector request code
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
        }
        // A null list, as for any request code other than the picture selector's, returns here
        // without answering the callback.
        if (selectList == null) return;
        // Only the first non-null entry is used: its file goes back to the page and the method
        // returns. Example: a cropped, uncompressed image sends its cut path; an image neither
        // cropped nor compressed sends its original path; any compressed image sends its
        // compressed path.
        for (LocalMedia localMedia : selectList) {
            if (localMedia == null) continue;
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                localPath = localMedia.getCutPath();
            } else if (!localMedia.isCompressed() && !(localMedia.isCut() && localMedia.isCompressed())) {
                localPath = localMedia.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                localPath = localMedia.getCompressPath();
            }
            filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(localPath))});
            return;
        }
        // Reached when the list is empty or holds only nulls, so the page still gets its null
        // answer.
        clearUploadMessage();
    }

    /**
     * Answers a pending file choice with null, meaning nothing was picked, and drops it so it
     * cannot be answered twice.
     */
    private void clearUploadMessage() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Runs on the main thread for each WebReloadEvent. Setting isFirst first means the reload
     * below is followed by one more after its page finishes; if no page has finished yet, nothing
     * is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(WebReloadEvent event) {
        isFirst = true;
        if (currentWebView != null) currentWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, e.g. Back stepping back through page history; only keys it
        // does not take reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the web view through AgentWeb before the activity itself pauses.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps reload events from reaching a web view that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_toolbarback})
    public void onViewClicked(View view) {
        // Steps back one page in the web view when it can; with no history left, the activity
        // closes.
        if (!agentWeb.back()) finish();
    }
}

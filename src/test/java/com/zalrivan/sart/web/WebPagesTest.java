/*
 * Tests the app's in-app web pages against shadowed WebViews. BaseActivity.openH5WebView starts
 * WebActivity, and the tests replay the started intent to build it. The WebChromeClient and
 * WebViewClient the pages install are then called directly, and the "android" JS bridge object is
 * called the same way. Page-finished callbacks get a PageView, which records the evaluated scripts
 * instead of running them, so the localStorage injection can be checked by text. Session and
 * consent state come from BackendTestSupport through login, agree and app.
 */
package com.zalrivan.sart.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.event.WebReloadEvent;
import com.zalrivan.sart.ui.other.activity.StartWebView;
import com.zalrivan.sart.ui.other.activity.WebActivity;
import com.zalrivan.sart.weigets.web.AndroidWithJs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The in-app web pages: WebActivity opened from BaseActivity, StartWebView from the consent
 * screen's link, and the "android" JS bridge the pages register.
 */
public class WebPagesTest extends BackendTestSupport {
    /**
     * The address openPrivacy's relative path must resolve to; SERVICE is a second page, used only
     * as a link tapped inside the first.
     */
    private static final String PRIVACY = "https://h5.app.example/#/common/protocol/privacy";
    private static final String SERVICE = "https://h5.app.example/#/common/protocol/service";

    /** A screen of the app, to call BaseActivity's openH5WebView. */
    public static class HostActivity extends BaseActivity<Object> {
        @Override
        protected int setLayout() {
            // Any layout serves, since this activity only exists to reach the protected
            // openH5WebView.
            return R.layout.common_toolbar;
        }

        @Override
        protected void initView() {
        }

        void openPrivacy() {
            openH5WebView("common/protocol/privacy");
        }
    }

    /** The WebView a page hands to its client; records the scripts the page evaluates in it. */
    static class PageView extends WebView {
        /**
         * Scripts in the order the page evaluated them; nothing is executed, so resultCallback is
         * never called.
         */
        final List<String> scripts = new ArrayList<>();

        PageView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
        }
    }

    @Test
    public void webActivityLoadsInjectsShowsAndReloads() throws Exception {
        login(PHONE);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.openPrivacy();
        // openH5WebView starts WebActivity instead of loading in place. The recorded intent is
        // used to build the page that is checked below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView is found by type anywhere under ll_show_web rather than by id.
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        assertEquals(PRIVACY, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof AndroidWithJs);

        // the loader, the progress bar and the page title
        idleMs(20);
        // After 20 ms of idling, the latest dialog is the page's loader. It must be showing until
        // the chrome client reports 100 percent progress.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        ProgressBar bar = find(page.findViewById(R.id.ll_show_web), ProgressBar.class);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertFalse(loader.isShowing());
        chrome.onReceivedTitle(web, "隐私政策");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_toolbartitle)).getText().toString());

        // a reload asked before the page has finished loading does nothing
        EventBus.getDefault().post(new WebReloadEvent());

        // finished: the session values go into localStorage, then the page reloads once to read them
        PageView view = new PageView(page);
        // onPageFinished gets the recording PageView rather than the real web view, so the
        // injected scripts and the reload count are read from it.
        shadowOf(web).getWebViewClient().onPageFinished(view, PRIVACY);
        assertTrue(view.scripts.contains("window.localStorage.setItem('authorization','" + AppDataManager.getToken() + "');"));
        assertTrue(view.scripts.contains("window.localStorage.setItem('version','1.0.0');"));
        assertTrue(startsWith(view.scripts, "window.localStorage.setItem('uuid','"));
        assertTrue(startsWith(view.scripts, "window.localStorage.setItem('osversion','Android"));
        // The injection is followed by exactly one reload. The reload event that was posted before
        // the page finished added none; the one posted after it adds a second reload, giving 2.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        EventBus.getDefault().post(new WebReloadEvent());
        assertEquals(2, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void titleExtraWinsOverThePageTitle() {
        // A "title" extra is set, so the page's own title from onReceivedTitle must not replace it
        // in the toolbar.
        WebActivity page = open(new Intent(app(), WebActivity.class).putExtra("url", PRIVACY).putExtra("title", "服务协议"));
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_toolbartitle)).getText().toString());
    }

    @Test
    public void fileChooserIsAnsweredByThePictureSelector() {
        WebActivity page = open(new Intent(app(), WebActivity.class).putExtra("url", PRIVACY));
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // Returning true means the page has taken the chooser request. The Uri[] it hands back
        // later arrives through answers::add, and the chooser is opened through PictureSelector
        // with request code 188.
        assertTrue(chrome.onShowFileChooser(web, answers::add, null));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(188, pick.requestCode);

        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/a.jpg");
        // putIntentResult builds the result data the selector would return. The picked path must
        // reach the page as a file Uri.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), answers.get(0)[0]);

        // cancelled: the page is told so, and can open the chooser again
        chrome.onShowFileChooser(web, answers::add, null);
        // The earlier pick intent is reused for the result. A cancel must answer the second
        // chooser request with null, so the page is not left waiting, which makes two answers in
        // total.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void aLinkTappedInThePageOpensInIt() {
        WebActivity page = open(new Intent(app(), WebActivity.class).putExtra("url", PRIVACY));
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        // false means the WebView loads the tapped link itself rather than leaving the page.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(SERVICE)));
    }

    @Test
    public void startWebViewOpensALinkTappedInThePage() {
        StartWebView page = Robolectric.buildActivity(StartWebView.class, new Intent(app(), StartWebView.class).putExtra("url", PRIVACY)).setup().get();
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(SERVICE)));
    }

    @Test
    public void startWebViewTellsThePageOfACancelledChooser() {
        StartWebView page = Robolectric.buildActivity(StartWebView.class, new Intent(app(), StartWebView.class).putExtra("url", PRIVACY)).setup().get();
        WebView web = find(page.findViewById(R.id.ll_show_web), WebView.class);
        List<Uri[]> answers = new ArrayList<>();
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);

        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void startWebViewInjectsTheUuidOnlyAfterConsent() {
        Intent intent = new Intent(app(), StartWebView.class).putExtra("url", PRIVACY);
        StartWebView before = Robolectric.buildActivity(StartWebView.class, intent).setup().get();
        WebView web = find(before.findViewById(R.id.ll_show_web), WebView.class);
        assertEquals(PRIVACY, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof AndroidWithJs);
        PageView view = new PageView(before);
        shadowOf(web).getWebViewClient().onPageFinished(view, PRIVACY);
        // Before consent the page still receives other values such as network, but no uuid.
        assertTrue(startsWith(view.scripts, "window.localStorage.setItem('network','"));
        assertFalse(startsWith(view.scripts, "window.localStorage.setItem('uuid','"));

        agree();
        // A new StartWebView built after agree must add the uuid to the same injection.
        StartWebView after = Robolectric.buildActivity(StartWebView.class, intent).setup().get();
        web = find(after.findViewById(R.id.ll_show_web), WebView.class);
        view = new PageView(after);
        shadowOf(web).getWebViewClient().onPageFinished(view, PRIVACY);
        assertTrue(startsWith(view.scripts, "window.localStorage.setItem('uuid','"));
    }

    @Test
    public void bridgeSharesCopiesSavesAndExits() {
        agree();
        EventBus.getDefault().post(new InitEvent());
        WebActivity page = open(new Intent(app(), WebActivity.class).putExtra("url", "https://h5.app.example/#/work/1"));
        AndroidWithJs js = (AndroidWithJs) shadowOf(find(page.findViewById(R.id.ll_show_web), WebView.class)).getJavascriptInterface("android");
        // A share payload with the type left as %d; only type -1 opens the share popup, as the
        // checks below show.
        String share = "{\"title\":\"作品\",\"content\":\"我的作品\",\"imgUrl\":\"\",\"url\":\"https://h5.app.example/#/work/1\",\"type\":%d}";

        // only type -1 opens the popup
        js.share(String.format(share, 0));
        // idleMs(0) runs only the tasks already posted, which is enough for the popup to be shown
        // or left out.
        idleMs(0);
        assertNull(shadowOf(page.getApplication()).getLatestPopupWindow());
        js.share(String.format(share, -1));
        idleMs(0);
        PopupWindow pop = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        idleMs(0);
        assertFalse(pop.isShowing());
        // Tapping the share target dismisses the popup and, since that app is absent under
        // Robolectric, gives the not-installed toast.
        assertEquals("您还未安装微信客户端", latestToast());

        js.share(String.format(share, -1));
        idleMs(0);
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_copy).performClick();
        idleMs(0);
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the payload's url on the clipboard as the first item, then toasts.
        assertEquals("https://h5.app.example/#/work/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", latestToast());

        // savePicture: a data-URI image goes into the gallery
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 4x4 PNG sent as a base64 data URI, the form savePicture receives in imgSource.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The content-resolver shadow numbers inserts from 1, so the first image insert resolves
        // to EXTERNAL_CONTENT_URI/1. Registering a stream there captures the bytes the bridge
        // writes.
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        js.savePicture("{\"imgSource\":\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        idleMs(0);
        assertEquals("保存成功", latestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(page.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The gallery entry is recorded as image/jpeg even though the data URI held a PNG.
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(gallery.size() > 0);

        js.exitPage();
        assertTrue(page.isFinishing());
    }

    private static WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** What the web view asks its client when a link in the page is tapped. */
    private static WebResourceRequest link(String url) {
        // A main-frame GET made with a user gesture, not a redirect, with no headers: the request
        // a WebView makes when a link is tapped.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Advances the paused main looper by the given milliseconds; with 0 it only runs tasks that
     * are already due.
     */
    private static void idleMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * True when any recorded script begins with prefix; used for values that vary between runs,
     * such as the uuid and the OS version.
     */
    private static boolean startsWith(List<String> scripts, String prefix) {
        for (String script : scripts) {
            if (script.startsWith(prefix)) return true;
        }
        return false;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with a custom view has no text in ShadowToast, so the text is then read
        // from the first TextView inside that view.
        return text != null ? text : find(toast.getView(), TextView.class).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match; a null view or no match gives null.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

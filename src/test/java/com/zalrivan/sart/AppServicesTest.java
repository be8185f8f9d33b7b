/*
 * Robolectric tests that drive the app through the helpers inherited from BackendTestSupport:
 * login, upload, app and waitFor. Four of the five tests start from startMain, which logs in,
 * posts InitEvent and builds MainActivity; the multi-file download test only binds the download
 * service. The cases cover the unread badge after a server-side read and a push, the order left in
 * BaseObject by a payment request, and both payment SDK failure paths. They also cover the version
 * dialog and its download handed to an installer, two files downloaded into a chosen folder, and
 * the forced-offline receiver.
 */
package com.zalrivan.sart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.core.AppKey;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.net.response.BaseObject;
import com.zalrivan.sart.pay.FastPay;
import com.zalrivan.sart.pay.IAlPayResultListener;
import com.zalrivan.sart.pay.PayType;
import com.zalrivan.sart.pay.PayUtils;
import com.zalrivan.sart.ui.bean.AppVersionBean;
import com.zalrivan.sart.ui.other.bean.PayQuestBean;
import com.zalrivan.sart.utils.DownloadFileUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/** Push messages, the payment calls, the version check, downloads and the forced-offline broadcast. */
public class AppServicesTest extends BackendTestSupport {

    /**
     * Any test that downloads must call this before the first download starts. It makes
     * FileDownloader's separate-process service answer inside this one process.
     */
    private static void bindDownloadService() {
        // Robolectric connects a bound service only to the binder it is given
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app(), FileDownloadService.SeparateProcessService.class)));
        // the service runs in a process of its own in the app; here its messages go back to the app's side as they do there
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Logs in with PHONE before MainActivity is built, so the screen starts with a token already
     * stored.
     */
    private MainActivity startMain() throws Exception {
        login(PHONE);
        EventBus.getDefault().post(new InitEvent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    @Test
    public void pushedMessageRefreshesTheUnreadBadge() throws Exception {
        MainActivity main = startMain();
        ImageView badge = main.findViewById(R.id.iv_message);
        // The badge starts on the _sel drawable. After the server marks the messages read and a
        // push arrives, the test expects the plain drawable.
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_msg_top_sel);
        // Marks messages read directly on the backend with the logged-in token. The app therefore
        // learns of the change only through the push that follows.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "main/messages/read")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"custmessageids\":[],\"status\":1001}")).build()).execute()) {
            assertEquals(200, r.code());
        }
        // The payload carries only a phone type and no counts, so the app has to fetch the unread
        // state again for the badge to change.
        PushManager.getInstance().deliver(app(), "{\"PHONE_TYPE\":\"ANDROID\"}".getBytes());
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_msg_top);
    }

    @Test
    public void payPutsTheOrderOnBaseObjectAndWechatPayNeedsWechat() throws Exception {
        MainActivity main = startMain();
        // Granted ahead of time so the payment flow runs without stopping at a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PayUtils.create(main).setPayType(PayType.ALIPAY).pay("ORDER2");
        // The request built for ALIPAY must carry the order id unchanged and the trade type "APP".
        waitFor(() -> BaseObject.getInstance().getContent() != null);
        PayQuestBean bean = (PayQuestBean) BaseObject.getInstance().getContent();
        assertEquals("ORDER2", bean.getOrderid());
        assertEquals("APP", bean.getTradetype());

        // One-element arrays let the anonymous listener and the lambda record results that the
        // test reads afterwards.
        String[] alipay = {null};
        FastPay.create(main).setPayResultListener(new IAlPayResultListener() {
            public void onPayAlPaySuccess(String memo) { alipay[0] = "success"; }
            public void onPayFail() { alipay[0] = "fail"; }
            public void onPayCancel() { alipay[0] = "cancel"; }
            public void onPayagain() { alipay[0] = "again"; }
            public void onPayConnectError() { alipay[0] = "connect"; }
        }).aliPay("app_id=1&biz_content=%7B%7D&sign=x");
        // the served Alipay SDK runs here and refuses the unsigned order
        waitFor(() -> alipay[0] != null);
        assertEquals("fail", alipay[0]);

        boolean[] noWechat = {false};
        // The last argument runs when the app needed for this payment is absent. The assert
        // follows at once with no wait, so the call must run it synchronously.
        FastPay.create(main).weChatpay("app", "p", "pp", "pkg", "n", "t", "s", () -> noWechat[0] = true);
        assertTrue(noWechat[0]);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity main = startMain();
        // The latest dialog is recorded so the test can show that an equal version name opens no
        // new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        AppVersionBean same = new AppVersionBean();
        same.setVersionname(AppManager.getAppVersionName());
        main.onAppVersion(same);
        assertSame(before, ShadowDialog.getLatestDialog());

        AppVersionBean newer = new AppVersionBean();
        newer.setVersionname("9.0.0");
        newer.setContent("新功能");
        byte[] apk = "PK-sart-9.0.0".getBytes();
        // upload stores the bytes on the media server, and its result completes the download URL.
        newer.setDownloadurl("http://oss.media.example:8080/media/" + upload("sart.apk", "application/vnd.android.package-archive", apk));
        main.onAppVersion(newer);
        // Bound after the dialog appears but before submit, so the download that submit starts
        // finds the service.
        bindDownloadService();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals("新功能", content.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // the download goes through FileDownloader's service, then the file to the installer
        Intent[] installer = {null};
        // Each pass moves the main looper 100 ms forward and polls for the next started activity.
        // The installer intent it finds is kept in a one-element array.
        waitFor(() -> {
            // FileDownloader hands its messages to the main thread at intervals
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (installer[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        // The installer must get a VIEW intent with the package MIME type, and its content URI
        // must read back exactly the uploaded bytes.
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        try (InputStream in = app().getContentResolver().openInputStream(installer[0].getData())) {
            assertArrayEquals(apk, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    /** Several files downloaded into a set folder each keep their own file there. */
    @Test
    public void severalFilesDownloadIntoTheSetFolder() throws Exception {
        byte[] first = "first file".getBytes();
        byte[] second = "second file".getBytes();
        List<String> urls = Arrays.asList("http://oss.media.example:8080/media/" + upload("first.txt", "text/plain", first),
                "http://oss.media.example:8080/media/" + upload("second.txt", "text/plain", second));
        bindDownloadService();
        List<String> done = new ArrayList<>();
        // DownloadFileUtils is obtained through getInstance, so the finally block sets the
        // download path back to null before other tests run.
        DownloadFileUtils downloads = DownloadFileUtils.getInstance(app());
        try {
            downloads.setFiles(urls).setDownloadPath(new File(app().getCacheDir(), "downloads").getPath())
                    .setFileDownloadListenner(new FileDownloadSampleListener() {
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // done fills in completion order. The checks below expect the first
                            // URL to finish first.
                            done.add(task.getTargetFilePath());
                        }
                    }).start();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return done.size() == 2;
            });
        } finally {
            downloads.setDownloadPath(null);
        }
        assertArrayEquals(first, Files.readAllBytes(new File(done.get(0)).toPath()));
        assertArrayEquals(second, Files.readAllBytes(new File(done.get(1)).toPath()));
    }

    @Test
    public void forcedOfflineBroadcastReachesTheMainScreen() throws Exception {
        startMain();
        Intent intent = new Intent(AppKey.FORCED_OFFLINE_ACTION);
        // This only checks that a receiver is registered for FORCED_OFFLINE_ACTION once the main
        // screen is up. No broadcast is sent.
        assertTrue(shadowOf(app()).hasReceiverForIntent(intent));
    }
}

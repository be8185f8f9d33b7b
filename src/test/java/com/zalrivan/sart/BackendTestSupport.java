package com.zalrivan.sart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.core.AppKey;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the app's tests: the backend stand-in serves on this machine for each test, and helpers
 * give a session or wait for the app's network answers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTestSupport {
    /** The seed's customer with three students. */
    protected static final String PHONE = "13800138000";
    /**
     * One client serves every helper. Each response is closed, by try-with-resources or close(),
     * so its connection is freed.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * The backend starts before and stops after every test. Its port is -Dbackend.port, or 8080 if
     * unset. The helpers reach it through BuildConfig.BASE_URL, so that URL must point at this
     * port.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.start(Integer.getInteger("backend.port", 8080));
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    protected static ZalriVanApp app() {
        return ZalriVanApp.getInstance();
    }

    /**
     * commit() writes synchronously, so a launch right after this already sees the consent.
     */
    protected static void agree() {
        app().getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE).edit().putBoolean("agreeprotocol", true).commit();
    }

    /** The last SMS code the stand-in issued for the phone. */
    protected static String smsCode(String mobile) throws Exception {
        // The phone goes into the query unencoded, so it must be plain digits.
        try (Response r = HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL + "stub/sms?mobile=" + mobile).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsString();
        }
    }

    private static Response post(String path, String json) throws Exception {
        return HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute();
    }

    /** Logs in as the phone's first student and stores the session as the login screen does. */
    protected static void login(String mobile) throws Exception {
        agree();
        // Asking for a code makes the backend issue one that smsCode can then read. The body is
        // not needed, only closed.
        post("other/code/login", "{\"countrycode\":\"86\",\"mobilenumber\":\"" + mobile + "\"}").close();
        try (Response r = post("other/login", "{\"countrycode\":\"86\",\"credentials\":\"" + mobile + "\",\"captcha\":\""
                + smsCode(mobile) + "\",\"accounttype\":1005}")) {
            JsonObject data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
            // Takes the customer's first relation; this fails if custRelations is empty.
            JsonObject relation = data.getAsJsonArray("custRelations").get(0).getAsJsonObject();
            AppDataManager.userLogin(r.header("Authorization"));
            AppDataManager.setCustomerId(data.getAsJsonObject("custDto").get("customerid").getAsString());
            AppDataManager.setTeamId(relation.get("teamid").getAsString());
            AppDataManager.setTeamcustId(relation.get("teamcustid").getAsString());
        }
    }

    /** Uploads a file as the app's form upload does; its key, served at http://oss.media.example:8080/media/{key}. */
    protected static String upload(String name, String type, byte[] data) throws Exception {
        JsonObject policy;
        try (Response r = HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL + "api-oss/qiniu/oss/policy?bucket=MI").build()).execute()) {
            policy = JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        // the key ends with the name's extension, as the app's uploads do
        String key = policy.get("key").getAsString() + name.substring(name.lastIndexOf('.'));
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", policy.get("token").getAsString())
                .addFormDataPart("key", key)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), data))
                .build();
        // The form posts to the base URL itself. The response is closed unread, so a failed upload
        // only shows once the key is fetched.
        HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL).post(form).build()).execute().close();
        return key;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of ten seconds of wall time. The looper is idled before the first check, so
        // even a condition that already holds runs one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // In paused looper mode, callbacks posted from network threads run only when the main
            // looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Real sleep gives background threads time to deliver before the next idle.
            Thread.sleep(20);
        }
    }
}

package com.zalrivan.sart.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalrivan.sart.R;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.ui.mine.activity.PersonalDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import com.sun.net.httpserver.HttpServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The avatar: picked in the gallery, uploaded with a token from oss.media.example:8080 (a fixed
 * address, so this test needs the backend on port 8080), saved as headerimg.
 */
public class AvatarUploadTest extends SettingsTestSupport {

    /** The logged-in student's personal data screen, its profile shown. */
    private static PersonalDataActivity openPersonalData() throws Exception {
        // Logs in, starts the SDKs and opens the screen; a filled-in name means the profile has
        // loaded.
        login(PHONE);
        // what the consent screen does: the SDKs, the upload manager among them, start
        EventBus.getDefault().post(new InitEvent());
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> ((TextView) personal.findViewById(R.id.tvName)).getText().length() > 0);
        return personal;
    }

    /** Taps the avatar and picks a picture of these bytes in the gallery it opens. */
    private static void pickPicture(PersonalDataActivity personal, byte[] bytes) throws Exception {
        // Each call taps the avatar, so the wait keeps a second call from being ignored.
        Thread.sleep(850); // PictureSelector ignores a tap within 800 ms (wall clock) of its last one
        personal.findViewById(R.id.rlUserImg).performClick();
        IntentForResult gallery = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // A fixed name: each call overwrites the previous picture.
        File picture = new File(app().getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        shadowOf(personal).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void aPickedPictureIsUploadedAndSavedAsTheAvatar() throws Exception {
        PersonalDataActivity personal = openPersonalData();

        // These exact bytes are compared with what the stored address serves.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        pickPicture(personal, bytes);

        // headerimg is empty or null until the upload has been saved, so it is polled.
        waitFor(() -> !"".equals(str(mine(), "headerimg")) && str(mine(), "headerimg") != null);
        String url = str(mine(), "headerimg");
        // Saved avatars live under media/MI/ and keep the .jpg suffix.
        assertTrue(url, url.startsWith("http://oss.media.example:8080/media/MI/") && url.endsWith(".jpg"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void anErrorFromTheTokenHostIsToldToTheUser() throws Exception {
        PersonalDataActivity personal = openPersonalData();

        // from now on the hosts answer every request with a server error
        Backend.stop();
        // Same loopback address and port as the stopped backend, so both the token host and the
        // API reach this server. The port comes from backend.port, default 8080; a backlog of 0
        // means the system default.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 8080)), 0);
        failing.createContext("/", ex -> {
            byte[] body = "{\"code\":500,\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
            // Every path gets status 500 with a JSON error body.
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        try {
            pickPicture(personal, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

            waitFor(() -> ShadowToast.getLatestToast() != null);
            // The user is told that the avatar upload failed.
            assertEquals("头像上传失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Stopped even when an assertion fails, so the port is free for the next test.
            failing.stop(0);
        }
    }
}

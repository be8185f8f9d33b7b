/*
 * Hands in homework end to end: pictures are picked through the shared helpers, the commit tap
 * shows a progress popup, each file is uploaded, and the screen finishes with a success toast and
 * one chapter-change event. The test then reads the task back from the backend and downloads each
 * stored resource to compare its bytes with the picked files. A second test stops the backend
 * before committing, so the token request fails, the progress closes, and the screen stays open
 * with a failure toast.
 */
package com.zalrivan.sart.homework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.event.ClassCapterChangeEvent;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Handing in: each file is uploaded with a token from oss.upload-host.example:8080 (a fixed address,
 * so this test needs the backend on port 8080), then the work is committed.
 */
public class HomeWorkUploadTest extends HomeWorkTestSupport {

    /**
     * Counts chapter-change events while it is registered on the default EventBus; the test
     * registers it before the hand-in and unregisters it afterwards, so the count reflects that
     * hand-in.
     */
    public static class ChapterChanges {
        int count;

        @Subscribe
        public void on(ClassCapterChangeEvent event) {
            count++;
        }
    }

    @Test
    public void picturesAreUploadedAndTheWorkIsHandedIn() throws Exception {
        login(PHONE);
        // what the consent screen does: the SDKs, the upload manager among them, start
        EventBus.getDefault().post(new InitEvent());
        ChapterChanges changes = new ChapterChanges();
        EventBus.getDefault().register(changes);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);
        pick(activity, "a.jpg", "b.jpg");

        activity.findViewById(R.id.tv_commit).performClick();
        // The progress popup appears right after the tap, before any upload finishes.
        assertTrue(activity.getProgressPop().isShowing());
        waitFor(activity::isFinishing);
        assertFalse(activity.getProgressPop().isShowing());
        assertEquals("提交成功", toast());
        // Exactly one chapter-change event follows a successful hand-in.
        assertEquals(1, changes.count);
        EventBus.getDefault().unregister(changes);

        JsonArray done = work(OPEN_TASK).getAsJsonArray("studentWorkResources");
        assertEquals(2, done.size());
        Set<String> served = new HashSet<>();
        // Downloads each stored resource and collects the bodies in a set, so the order the server
        // lists them in does not matter.
        for (int i = 0; i < done.size(); i++) {
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url(done.get(i).getAsJsonObject().get("sourcesurl").getAsString()).build()).execute()) {
                served.add(r.body().string());
            }
        }
        Set<String> picked = new HashSet<>();
        // file() rewrites the file with the same bytes ("work a.jpg"), so reading it again gives
        // the content that was picked.
        picked.add(new String(Files.readAllBytes(file("a.jpg").toPath())));
        picked.add(new String(Files.readAllBytes(file("b.jpg").toPath())));
        assertEquals(picked, served);
    }

    @Test
    public void aTokenRequestThatFailsClosesTheProgressAndSaysSo() throws Exception {
        login(PHONE);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);
        pick(activity, "a.jpg");
        // the upload host cannot be reached
        Backend.stop();

        activity.findViewById(R.id.tv_commit).performClick();
        // The progress still appears, then closes once the failed token request is reported; the
        // screen does not finish.
        assertTrue(activity.getProgressPop().isShowing());
        waitFor(() -> !activity.getProgressPop().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(toast().startsWith("失败上传"));
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    private static String toast() {
        // Returns null when no toast has been shown; otherwise it reads the message view of the
        // toast.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The task as the backend holds it (StudyApi.studentWork). */
    private static JsonObject work(String classstudenttaskid) throws Exception {
        // Posts the task id as JSON with the logged-in token and returns the response's data
        // object.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "study/work")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"classstudenttaskid\":\"" + classstudenttaskid + "\"}"))
                .build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}

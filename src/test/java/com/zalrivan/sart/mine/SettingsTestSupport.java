package com.zalrivan.sart.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the profile and settings tests share: reading the backend's state, started screens, dialogs. */
abstract class SettingsTestSupport extends BackendTestSupport {

    /** The envelope of a call to the backend stand-in with the stored token. */
    static JsonObject call(String path, String json) {
        // Posts with the stored token as Authorization. try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + path)
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            // The body can be read only once, so it is parsed straight away and the whole envelope
            // is returned.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Wrapped unchecked so that callers, polling lambdas included, need not declare
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** The logged-in student's profile as the backend holds it (MineApi.getMine). */
    static JsonObject mine() {
        // Returns only the "data" object of the envelope.
        return call("mine/info", "{\"teamid\":\"" + AppDataManager.getTeamId() + "\"}").getAsJsonObject("data");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Gives null both for an absent key and for JSON null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, and gives null once
        // the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void clearStarted() {
        // Drains the queue so the next read sees only screens started after this.
        while (nextStarted() != null) {
            // drop the screens started so far
        }
    }

    /** Taps the confirm button of the CommonDialog shown last. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog must have been shown. Its confirm button is R.id.submit.
        dialog.findViewById(R.id.submit).performClick();
    }
}

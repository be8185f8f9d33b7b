package com.zalrivan.sart.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the homework tests share: the screen on a task of the seed, and picking files in the gallery. */
abstract class HomeWorkTestSupport extends BackendTestSupport {
    /** CS01's homework of chapter CC04: set yesterday, open for six more days, not handed in. */
    static final String OPEN_TASK = "CS01_CC04_1003";

    /**
     * Opens the screen on a task of the seed. The task comes from the backend asynchronously, so
     * this waits for the title, then lets the rows lay out.
     */
    static HomeWorkAfterClassActivity open(String classstudenttaskid) throws InterruptedException {
        Intent intent = new Intent(app(), HomeWorkAfterClassActivity.class)
                .putExtra(HomeWorkAfterClassActivity.TASK_ID, classstudenttaskid);
        HomeWorkAfterClassActivity activity = Robolectric.buildActivity(HomeWorkAfterClassActivity.class, intent).setup().get();
        // An empty title means the task has not arrived yet.
        waitFor(() -> text(activity, R.id.tv_work_title).length() > 0);
        frames();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the pending layout passes run (the lists get their rows). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the upload cell and, in the bottom dialog, the given option. */
    static Dialog uploadOption(HomeWorkAfterClassActivity activity, int optionId) {
        RecyclerView upload = activity.findViewById(R.id.rv_up_work);
        // The last child is always the add cell, which holds iv_up.
        upload.getChildAt(upload.getChildCount() - 1).findViewById(R.id.iv_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(optionId).performClick();
        return dialog;
    }

    /** PictureSelector ignores a tap that comes within 800 ms (wall clock) of its last one. */
    static void afterTheLastTap() throws InterruptedException {
        // 850 ms keeps a margin over the 800 ms window.
        Thread.sleep(850);
    }

    /** Picks the files in the album opened from the bottom dialog. */
    static void pick(HomeWorkAfterClassActivity activity, String... names) throws Exception {
        // Every pick waits first, so two picks in a row are not swallowed.
        afterTheLastTap();
        uploadOption(activity, R.id.tv_phone_album);
        IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // Drained so that a test's later look at started activities sees only what it caused.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the gallery was started too
        }
        List<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            media.setPath(file(name).getPath());
            media.setRealPath(file(name).getPath());
            chosen.add(media);
        }
        // The result is packed with PictureSelector's own encoding, as the gallery would return
        // it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        frames();
    }

    /** A small file in the cache, its bytes naming it. */
    static File file(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        // Each file holds "work " plus its name, e.g. "work a.jpg", so uploaded copies can be told
        // apart by content. Calling this again rewrites the file.
        Files.write(file.toPath(), ("work " + name).getBytes());
        return file;
    }
}

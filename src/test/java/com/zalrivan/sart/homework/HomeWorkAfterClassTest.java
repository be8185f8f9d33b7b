/*
 * Drives the homework screen through Robolectric: each test logs in, opens a task of the seed data
 * by its id through the shared open helper, and checks what the screen shows and how its upload
 * list changes after taps. The tests cover the task text and the teacher's voice, the deadline
 * countdown, adding a photo by camera and files from the album, previewing and deleting them, and
 * work already handed in. Media playback runs on ShadowMediaPlayer, so any clip the screen plays
 * is registered with a duration first. While fewer than nine pictures are picked, the upload list
 * in these tests ends with the "up" entry, the add cell.
 */
package com.zalrivan.sart.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity;
import com.zalrivan.sart.weigets.video.NewArtCourseVideoPlay;
import com.zalrivan.sart.weigets.video.NewCameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The homework screen against the backend stand-in: the task, attaching pictures and a video, handed-in work. */
public class HomeWorkAfterClassTest extends HomeWorkTestSupport {
    /** The seed's voice row of the open task: WorkRecordItemClickListener plays its own address. */
    private static final String VOICE = "http://oss.media.example:8080/media/audio/B04.m4a";

    @Test
    public void showsTheTaskAndPlaysTheTeachersVoice() throws Exception {
        login(PHONE);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected, so the test can check that the most
        // recent one is the voice and is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers the voice address as a 42000 ms clip before the screen opens, so the shadow
        // player can load and play it when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(42000, 0));
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);

        assertEquals("形状拼贴", text(activity, R.id.tv_work_title));
        // The teacher line must be a name, a slash, then a dotted date with hours and minutes; the
        // message argument prints the actual text if it does not match.
        assertTrue(text(activity, R.id.tv_teacher_name), text(activity, R.id.tv_teacher_name).matches(".+ / \\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));
        assertEquals("用圆形、三角形和方形拼出一座城堡。", text(activity, R.id.tv_work_content));
        RecyclerView pictures = activity.findViewById(R.id.rv_pic1);
        // The task carries one picture, shown in a grid of three per row.
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        // While the task is open the timer shows a countdown prefix and submit is enabled.
        assertTrue(text(activity, R.id.tv_work_timer).startsWith("距离作业提交还剩"));
        assertTrue(activity.findViewById(R.id.tv_commit).isEnabled());
        // With nothing picked, the upload list holds only the add cell.
        assertEquals(Arrays.asList("up"), activity.getUpLoads());

        RecyclerView voices = activity.findViewById(R.id.rv_record);
        assertEquals("42”", ((android.widget.TextView) voices.getChildAt(0).findViewById(R.id.tv_length)).getText().toString());
        voices.getChildAt(0).performClick();
        // Advances the main looper 300 ms so the work the tap posted runs before the playing state
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isVoiceStart());
        assertTrue(players.get(players.size() - 1).isPlaying());
        // While the voice plays, the row's icon is an AnimationDrawable.
        assertTrue(((ImageView) voices.getChildAt(0).findViewById(R.id.iv_voice)).getDrawable() instanceof AnimationDrawable);

        // A second tap on the same row stops the voice and the icon drops its animation, with no
        // looper idling needed.
        voices.getChildAt(0).performClick();
        assertFalse(activity.isVoiceStart());
        assertFalse(((ImageView) voices.getChildAt(0).findViewById(R.id.iv_voice)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void submitIsDisabledOnceTheDeadlineHasPassed() throws Exception {
        login(PHONE);
        // CC02's homework closed a week ago: the server gives no end time
        HomeWorkAfterClassActivity closed = open("CS01_CC02_1003");
        // A closed task shows the deadline-passed message in place of a countdown, and submit is
        // disabled.
        assertEquals("提交作业时间已过，无法提交", text(closed, R.id.tv_work_timer));
        assertFalse(closed.findViewById(R.id.tv_commit).isEnabled());

        // an open one: the countdown reaching zero closes it
        HomeWorkAfterClassActivity open = open(OPEN_TASK);
        // Cancels the screen's own countdown first, so only the 1500 ms timer set next can reach
        // its end; idling two seconds takes it past zero, which switches the text and disables
        // submit.
        open.getCountDownTimer().cancel();
        open.setTimerData(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交作业时间已过，无法提交", text(open, R.id.tv_work_timer));
        assertFalse(open.findViewById(R.id.tv_commit).isEnabled());
    }

    @Test
    public void theCameraAddsAPhoto() throws Exception {
        login(PHONE);
        // Grants the permissions the camera path asks for, so no permission request stops the
        // flow.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);

        // The camera option closes the bottom dialog and starts the camera screen; in this dialog
        // the video option is hidden.
        Dialog dialog = uploadOption(activity, R.id.tv_camera);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_video).getVisibility());
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(257, camera.getIntExtra("camera_type", 0));

        // Runs the camera screen on the exact intent it was started with; capturing and then
        // tapping use finishes it and hands the photo back to the homework screen.
        NewCameraActivity capture = Robolectric.buildActivity(NewCameraActivity.class, camera).setup().get();
        capture.findViewById(R.id.v_camera_capture).performClick();
        capture.findViewById(R.id.tv_camera_use).performClick();
        assertTrue(capture.isFinishing());

        List<String> upLoads = activity.getUpLoads();
        // The photo goes in front of the add cell: a non-empty .jpg file, then "up", with one
        // entry in the select list.
        assertEquals(2, upLoads.size());
        assertTrue(upLoads.get(0), upLoads.get(0).endsWith(".jpg") && new File(upLoads.get(0)).length() > 0);
        assertEquals("up", upLoads.get(1));
        assertEquals(1, activity.getSelectList().size());
    }

    @Test
    public void theAlbumGivesUpToNinePictures() throws Exception {
        login(PHONE);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);

        // Two album files keep their picking order, then "up"; the file type becomes picture and
        // the video area stays hidden.
        pick(activity, "a.jpg", "b.png");
        assertEquals(Arrays.asList(file("a.jpg").getPath(), file("b.png").getPath(), "up"), activity.getUpLoads());
        assertEquals(activity.getIMG(), activity.getFileType());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());

        // nine fill the grid: no add cell, and all nine go up
        pick(activity, "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg");
        // The second pick replaces the first rather than adding to it: nine entries, not 2 + 9 =
        // 11.
        assertEquals(9, activity.getUpLoads().size());
        assertFalse(activity.getUpLoads().contains("up"));
        // The adapter's own data also holds nine, so no add cell is drawn.
        assertEquals(9, activity.getUpLoadAdapter().getSourceData().size());
    }

    @Test
    public void aPictureIsPreviewedAndDeleted() throws Exception {
        login(PHONE);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);
        pick(activity, "a.jpg", "b.jpg");

        // The pick's taps came within the selector's guard window, so this waits before tapping
        // the picture.
        afterTheLastTap();
        RecyclerView upload = activity.findViewById(R.id.rv_up_work);
        // Tapping a picture cell opens the library's external preview screen.
        upload.getChildAt(0).findViewById(R.id.rl_showimg).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());

        // the preview's delete button broadcasts the position
        Bundle extras = new Bundle();
        extras.putInt("position", 0);
        // Sends the same local broadcast the preview sends, and idling delivers it: position 0
        // removes a.jpg, leaving b.jpg and "up", and the select list shrinks to one.
        BroadcastManager.getInstance(activity).action("com.luck.picture.lib.action.delete_preview_position").extras(extras).broadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(file("b.jpg").getPath(), "up"), activity.getUpLoads());
        assertEquals(1, activity.getSelectList().size());
    }

    @Test
    public void anAlbumVideoPlaysFullScreenAndIsDeleted() throws Exception {
        login(PHONE);
        HomeWorkAfterClassActivity activity = open(OPEN_TASK);
        // A single mp4 switches the screen to video mode: video file type, the clip's path as the
        // video address, the video area shown and the picture grid hidden.
        pick(activity, "clip.mp4");
        String path = file("clip.mp4").getPath();
        assertEquals(activity.getVIDEO(), activity.getFileType());
        assertEquals(path, activity.getVideoUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_up_work).getVisibility());
        // The clip needs media info before the full-screen player tries to play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));

        // Tapping the video area opens a dialog whose player is set to the clip's path; the test
        // waits until it reaches the playing state.
        activity.findViewById(R.id.rl_video).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        NewArtCourseVideoPlay player = video.findViewById(R.id.jzvd);
        assertNotNull(player);
        assertEquals(path, player.jzDataSource.getCurrentUrl().toString());
        waitFor(() -> player.state == cn.jzvd.Jzvd.STATE_PLAYING);

        // The delete icon opens a confirm dialog; confirming closes both dialogs, hides the video
        // area, resets the video address to empty and leaves only the add cell.
        video.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_delete).performClick();
        assertFalse(video.isShowing());
        assertFalse(confirm.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        assertEquals(Arrays.asList("up"), activity.getUpLoads());
        assertEquals("", activity.getVideoUrl());
    }

    @Test
    public void handedInWorkShowsItsFilesAndTheDoneMark() throws Exception {
        login(PHONE);
        // the seed's handed-in work of CS01, chapter CC01: two pictures
        HomeWorkAfterClassActivity activity = open("CS01_CC01_1003");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        // The two pictures come from the server's stored work, and no add cell follows them.
        List<String> upLoads = activity.getUpLoads();
        assertEquals(2, upLoads.size());
        assertTrue(upLoads.get(0), upLoads.get(0).endsWith("works/cs01-cc01-1.jpg"));
        RecyclerView upload = activity.findViewById(R.id.rv_up_work);
        assertEquals(2, upload.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, upload.getChildAt(0).findViewById(R.id.rl_showimg).getVisibility());
    }
}

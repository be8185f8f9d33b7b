/*
 * Tests CoursePlayActivity, the lesson player, from launch to teardown against seeded progress.
 * setUp logs in and registers every video file in three clarities with ShadowMediaPlayer so that
 * playback can reach the playing state. start() opens the player with the intent the app's own
 * launcher queues, then waits for playback. Tests drive the ArtCourseVideoPlay controls, popups
 * and cast list by view id, advance the paused main looper to let playback time pass, and read
 * saved progress back through StudyApi. tearDown clears player and cast statics that would
 * otherwise carry state into the next test.
 */
package com.zalrivan.sart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.bean.VideoListBean;
import com.zalrivan.sart.bean.VideoListQuestBean;
import com.zalrivan.sart.event.ClassCapterChangeEvent;
import com.zalrivan.sart.net.RetrofitManager;
import com.zalrivan.sart.net.api.StudyApi;
import com.zalrivan.sart.ui.classschedule.activity.CoursePlayActivity;
import com.zalrivan.sart.utils.AESUtil;
import com.zalrivan.sart.utils.DateUtils;
import com.zalrivan.sart.utils.LelinkUtils;
import com.zalrivan.sart.weigets.dialog.ArtLoaderDialog;
import com.zalrivan.sart.weigets.video.ArtCourseVideoPlay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * CoursePlayActivity against the backend stand-in. Seed, first student of PHONE in class CL01
 * (course CO01): chapter CC02 (CP02) was last studied at lesson LE022, 120 s of 240; CC01's last
 * lesson LE012 is finished; CC03 (CP03) is unstudied and its first lesson LE031 has two angles.
 */
public class CoursePlayActivityTest extends BackendTestSupport {

    /**
     * Base of every video URL: a file is MEDIA + video id + clarity suffix + .mp4, as in
     * VI022A_hd.mp4.
     */
    private static final String MEDIA = "http://oss.media.example:8080/media/video/";

    private ActivityController<CoursePlayActivity> controller;
    private CoursePlayActivity activity;
    /**
     * Counted by onChapterChange while this test instance is registered with EventBus.
     */
    private int chapterChanges;

    @Before
    public void setUp() throws Exception {
        login(PHONE);
        // Each pair is a video id and its length in seconds. These lengths are what the shadow
        // player reports; for example, the completion test plays just past VI031A's 210.
        String[][] videos = {{"VI011A", "210"}, {"VI011B", "210"}, {"VI012A", "240"}, {"VI021A", "210"},
                {"VI021B", "210"}, {"VI022A", "240"}, {"VI031A", "210"}, {"VI031B", "210"}, {"VI032A", "240"}};
        for (String[] video : videos) {
            for (String clarity : new String[]{"_low", "_mid", "_hd"}) {
                // Without a registered MediaInfo the shadow player cannot prepare a URL. Each file
                // gets its duration in ms (210 s gives 210000) and a preparation delay of 0 ms.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + video[0] + clarity + ".mp4"),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(video[1]) * 1000, 0));
            }
        }
    }

    @After
    public void tearDown() {
        // the player and cast statics outlive the activity
        Jzvd.releaseAllVideos();
        // Without this the container list would still hold this test's fullscreen parent views.
        Jzvd.CONTAINER_LIST.clear();
        LelinkUtils.getInstance().releaseAllDevice();
    }

    @Test
    public void aLessonOfOneHourShowsItsHour() {
        // 3600 s is exactly one hour, so the hours field must show as 01 instead of rolling over
        // into minutes.
        assertEquals("01:00:00", DateUtils.formatTimeS(3600));
    }

    /** The base64 helpers beside the video-url key keep Chinese text. */
    @Test
    public void base64KeepsChineseText() throws Exception {
        assertEquals("5Lit5paH", AESUtil.base64Encode("中文").trim());
        assertEquals("中文", AESUtil.base64Decode("5Lit5paH"));
    }

    @Test
    public void startsAtTheLastLessonFromItsSavedSecondFullScreen() throws Exception {
        start("CP02", "CC02");

        // Resumes the last-studied lesson LE022 in the _hd clarity, at its saved 120 s.
        assertEquals(MEDIA + "VI022A_hd.mp4", url());
        assertPosition(120000);
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video().screen);
        // Fullscreen means the player was moved under the window's content frame.
        assertEquals(android.R.id.content, ((View) video().getParent()).getId());
        assertEquals("冷色与暖色", text(video(), R.id.title));
    }

    @Test
    public void aFinishedLessonStartsFromTheBeginning() throws Exception {
        start("CP01", "CC01");

        // LE012 is finished, so it replays from 0 instead of from its saved end.
        assertEquals(MEDIA + "VI012A_hd.mp4", url());
        assertPosition(0);
    }

    @Test
    public void clarityChangesTheUrlAtTheSamePosition() throws Exception {
        start("CP02", "CC02");
        // Three seconds of virtual playback put the position at 120 + 3 = 123 s, the 123000
        // checked after each switch.
        idle(3);

        click(video(), R.id.tv_courseclarity);
        assertEquals(View.VISIBLE, video().findViewById(R.id.rl_clarity).getVisibility());
        String[][] choices = {{"tv_low", "_low"}, {"tv_mid", "_mid"}, {"tv_srchd", "_hd"}};
        for (String[] choice : choices) {
            // The clarity views are looked up by resource name, because the loop holds names
            // rather than R ids.
            click(video(), activity.getResources().getIdentifier(choice[0], "id", activity.getPackageName()));
            waitFor(() -> video().state == Jzvd.STATE_PLAYING);
            assertEquals(MEDIA + "VI022A" + choice[1] + ".mp4", url());
            // Each switch resumes at the same 123 s; only the few ms of idling may pass.
            assertPosition(123000);
        }
        assertEquals(View.GONE, video().findViewById(R.id.rl_clarity).getVisibility());
        // After the last choice the clarity box is closed, and the label shows the _hd choice.
        assertEquals("高清", text(video(), R.id.tv_courseclarity));
    }

    @Test
    public void theAnglePopupSwitchesTheVideoAndClarityFollowsIt() throws Exception {
        start("CP03", "CC03");
        assertEquals(MEDIA + "VI031A_hd.mp4", url());

        click(video(), R.id.iv_change);
        assertTrue(activity.getChangePop().isShowing());
        RecyclerView angles = activity.getChangePop().getContentView().findViewById(R.id.rv_changeplay);
        // The popup's RecyclerView lays out its rows only once the looper runs.
        layout();
        // Row 1 is the second angle, whose file is VI031B.
        assertEquals("俯拍", text(angles.getChildAt(1), R.id.tv_name));
        angles.getChildAt(1).performClick();
        waitFor(() -> video().state == Jzvd.STATE_PLAYING);

        assertEquals(MEDIA + "VI031B_hd.mp4", url());
        assertFalse(activity.getChangePop().isShowing());
        click(video(), R.id.iv_change);
        layout();
        // Reopening the popup marks the chosen angle's row as selected, and not the first row.
        assertTrue(angles.getChildAt(1).findViewById(R.id.fl_bg).isSelected());
        assertFalse(angles.getChildAt(0).findViewById(R.id.fl_bg).isSelected());
        activity.getChangePop().dismiss();
        // a clarity change stays on the chosen angle
        click(video(), R.id.tv_low);
        waitFor(() -> video().state == Jzvd.STATE_PLAYING);
        assertEquals(MEDIA + "VI031B_low.mp4", url());
    }

    @Test
    public void theLessonListSwitchesLessonAndSavesTheOneLeft() throws Exception {
        start("CP03", "CC03");
        // Four seconds of playback make watched at least 4, and the saved playlength must equal
        // it.
        idle(4);

        click(video(), R.id.tv_clarity);
        assertTrue(activity.getListPop().isShowing());
        RecyclerView lessons = activity.getListPop().getContentView().findViewById(R.id.rv_videolist);
        layout();
        assertEquals("用线条画动物", text(lessons.getChildAt(1), R.id.tv_course_name));
        // Read before the switch, because the new lesson restarts at 0.
        int watched = (int) (video().getCurrentPositionWhenPlaying() / 1000);
        lessons.getChildAt(1).performClick();
        waitFor(() -> video().state == Jzvd.STATE_PLAYING && url().equals(MEDIA + "VI032A_hd.mp4"));

        assertPosition(0);
        // The save is asynchronous, so the backend is polled until lesson 0 of CC03 reports the
        // seconds that were left behind.
        waitFor(() -> lessonsOnBackend("CC03").get(0).getPlaylength() == watched);
        assertTrue(watched >= 4);
        // The backend's last-studied id still names LE031, the lesson just left, written as
        // chapter_lesson.
        assertEquals("CC03_LE031", lastStudied("CC03"));
    }

    @Test
    public void completionGoesOnToTheNextLessonAndSavesTheFinishedOne() throws Exception {
        start("CP03", "CC03");

        // 211 s is one second past VI031A's 210 s, so the first lesson completes and the next one
        // starts.
        idle(211);
        waitFor(() -> video().state == Jzvd.STATE_PLAYING && url().equals(MEDIA + "VI032A_hd.mp4"));

        // The finished lesson is saved at 100 percent.
        waitFor(() -> lessonsOnBackend("CC03").get(0).getPercentage() == 100);
        // the list popup shows the new lesson as the one being studied once the list is reloaded
        waitFor(() -> listData().get(0).getPercentage() == 100);
        // Row 1, lesson LE032, is marked as the one playing.
        assertTrue(listData().get(1).isPlay());
        // No loader dialog from the reload may stay up.
        assertFalse(loaderShowing());
    }

    @Test
    public void pauseSavesTheProgressAndTheLoaderCloses() throws Exception {
        start("CP02", "CC02");
        // Five seconds past the saved 120 give 125, the playlength that pausing must save for
        // LE022, which is row 1 of CC02.
        idle(5);

        // Pausing the activity is what triggers the progress save.
        controller.pause();

        waitFor(() -> lessonsOnBackend("CC02").get(1).getPlaylength() == 125);
        // the save reloads the lesson list; the loader of that reload must not stay up
        waitFor(() -> listData().get(1).getPlaylength() == 125);
        assertFalse(loaderShowing());
    }

    @Test
    public void backClosesAndTellsTheChapterScreens() throws Exception {
        start("CP02", "CC02");
        EventBus.getDefault().register(this);
        try {
            // Back marks the activity finishing at once; the event is counted only after the
            // lifecycle has run down to destroy.
            click(video(), R.id.back);
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            // The chapter screens are told exactly once.
            assertEquals(1, chapterChanges);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the posting thread while the test instance is registered.
     */
    @Subscribe
    public void onChapterChange(ClassCapterChangeEvent event) {
        chapterChanges++;
    }

    @Test
    public void theSpeedPopupSetsTheSpeed() throws Exception {
        start("CP02", "CC02");

        click(video(), R.id.tv_speed);
        // Popups are separate windows rather than children of the activity, so the speed popup's
        // root is found by one of its views.
        View speeds = popup(R.id.tv_speed_15);
        speeds.findViewById(R.id.tv_speed_15).performClick();
        layout();

        assertEquals("1.5倍速", text(video(), R.id.tv_speed));
        // Choosing a speed closes the popup, so no shown window still holds its view.
        assertNull(popup(R.id.tv_speed_15));
    }

    @Test
    public void pauseAndPlayKeepTheChosenSpeed() throws Exception {
        start("CP02", "CC02");
        click(video(), R.id.tv_speed);
        popup(R.id.tv_speed_15).findViewById(R.id.tv_speed_15).performClick();
        layout();

        click(video(), R.id.iv_play);
        // The play button toggles between states, and the speed label must survive both.
        assertEquals(Jzvd.STATE_PAUSE, video().state);
        assertEquals("1.5倍速", text(video(), R.id.tv_speed));
        click(video(), R.id.iv_play);
        assertEquals(Jzvd.STATE_PLAYING, video().state);
        assertEquals("1.5倍速", text(video(), R.id.tv_speed));
        // the popup still marks the speed the video plays at
        click(video(), R.id.tv_speed);
        TextView chosen = popup(R.id.tv_speed_15).findViewById(R.id.tv_speed_15);
        // The 1.5 entry keeps the primary colour, marking it as the active speed.
        assertEquals(activity.getColor(R.color.sysColorPrimary), chosen.getCurrentTextColor());
    }

    @Test
    public void theMoreMenuOpensClarityAndCasting() throws Exception {
        start("CP02", "CC02");

        click(video(), R.id.iv_control);
        assertEquals(View.VISIBLE, popup(R.id.tv_more_share).findViewById(R.id.tv_more_share).getVisibility());
        assertEquals("标清", text(popup(R.id.tv_more_clarity), R.id.tv_more_clarity));
        popup(R.id.tv_more_clarity).findViewById(R.id.tv_more_clarity).performClick();
        assertEquals(View.VISIBLE, video().findViewById(R.id.rl_clarity).getVisibility());

        click(video(), R.id.iv_control);
        assertEquals("投屏", text(popup(R.id.tv_more_castscreen), R.id.tv_more_castscreen));
        popup(R.id.tv_more_castscreen).findViewById(R.id.tv_more_castscreen).performClick();
        assertEquals(View.VISIBLE, video().findViewById(R.id.rl_castscreen).getVisibility());
        layout();
        // Choosing cast closes the more menu.
        assertNull(popup(R.id.tv_more_castscreen));
    }

    @Test
    public void castingPlaysOnTheTvUntilDisconnected() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set before the player starts, so that the cast panel
        // searches for devices.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start("CP02", "CC02");

        click(video(), R.id.iv_control);
        popup(R.id.tv_more_castscreen).findViewById(R.id.tv_more_castscreen).performClick();
        layout();
        RecyclerView devices = video().findViewById(R.id.rv_castscreen);
        assertEquals("继续搜索", text(video(), R.id.tv_seacherstatus));
        // The first row of the device list is the device the search finds.
        assertEquals("Stand-in TV", text(devices.getChildAt(0), R.id.tv_deviceName2));
        devices.getChildAt(0).performClick();
        layout();

        assertEquals(1, LelinkUtils.getInstance().getConnectInfos().size());
        assertEquals("已连接", text(devices.getChildAt(0), R.id.tv_linkstatus));
        assertEquals(View.VISIBLE, video().findViewById(R.id.rl_casting).getVisibility());
        // While casting, no Jzvd is the current local player.
        assertNull(Jzvd.CURRENT_JZVD);

        click(video(), R.id.tv_disconect);
        // Disconnecting resumes local playback of the same URL.
        waitFor(() -> video().state == Jzvd.STATE_PLAYING);
        assertTrue(LelinkUtils.getInstance().getConnectInfos().isEmpty());
        assertEquals(View.GONE, video().findViewById(R.id.rl_casting).getVisibility());
        assertEquals(MEDIA + "VI022A_hd.mp4", url());

        // casting again: the row shows the link icon while connecting, as it did the first time
        layout();
        click(video(), R.id.iv_control);
        popup(R.id.tv_more_castscreen).findViewById(R.id.tv_more_castscreen).performClick();
        layout();
        devices.getChildAt(0).performClick();
        // Right after the tap, before the looper runs, the row shows the connecting label and
        // icon; the next layout() turns it to connected.
        assertEquals("连接中", text(devices.getChildAt(0), R.id.tv_linkstatus));
        assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(R.id.iv_linkstatus).getVisibility());
        layout();
        assertEquals("已连接", text(devices.getChildAt(0), R.id.tv_linkstatus));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the player as the chapter page does and waits until the lesson plays. */
    private void start(String teamchapterid, String classchapterid) throws Exception {
        // getInstance does not return the activity: it queues a start intent on the app, which is
        // taken off the queue here and built with setup().
        CoursePlayActivity.getInstance(app(), "CO01", teamchapterid, classchapterid);
        Intent intent = shadowOf(com.zalrivan.sart.ZalriVanApp.getInstance()).getNextStartedActivity();
        controller = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup();
        activity = controller.get();
        // Returns once the player is playing, so expected positions are measured from this moment.
        waitFor(() -> video().state == Jzvd.STATE_PLAYING);
    }

    private ArtCourseVideoPlay video() {
        return activity.findViewById(R.id.video);
    }

    /** The playing position is the expected one (ms), give or take the few ms the test lets pass. */
    private void assertPosition(long expected) {
        long position = video().getCurrentPositionWhenPlaying();
        // Allows up to 500 ms over the expected position, for the virtual time that layout() and
        // other idling let pass.
        assertTrue("position " + position, position >= expected && position < expected + 500);
    }

    private String url() {
        // The URL the player is set to now, whichever clarity or angle chose it.
        return video().jzDataSource.getCurrentUrl().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the windows lay out (a few ms of playback pass). */
    private static void layout() {
        // 50 ms lets windows and lists lay out while playback barely moves, a drift the margin in
        // assertPosition absorbs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown popup window that holds the view, or null. */
    private static View popup(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every window root is searched, because popups attach as their own roots; only shown
        // roots count, so a dismissed popup yields null.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.isShown() && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    private List<VideoListBean.TeamlessonDtoListBean> listData() {
        RecyclerView lessons = activity.getListPop().getContentView().findViewById(R.id.rv_videolist);
        // The adapter's data is what the list popup shows, and the player refreshes it when it
        // reloads the list.
        return ((com.zalrivan.sart.ui.classschedule.adapter.CourseChapterListAdapter) lessons.getAdapter()).getData();
    }

    private static boolean loaderShowing() {
        // Only dialogs that are still showing count; dismissed ones remain in the shown list.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ArtLoaderDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static VideoListBean videoList(String classchapterid) {
        // Queries the backend directly and blocks on the first emission, so the reads do not
        // depend on the UI; teamchapterid is passed as null.
        return RetrofitManager.getServer(StudyApi.class).getVideoList(new VideoListQuestBean("CO01", null, classchapterid))
                .blockingFirst().body().getData();
    }

    private static List<VideoListBean.TeamlessonDtoListBean> lessonsOnBackend(String classchapterid) {
        return videoList(classchapterid).getTeamlessonDtoList();
    }

    private static String lastStudied(String classchapterid) {
        return videoList(classchapterid).getStudylasslessonid();
    }
}

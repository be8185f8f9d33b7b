/*
 * Drives four of the app's Jzvd-based video widgets under Robolectric with the main looper paused,
 * so time only moves when a test calls idle. Each player is attached to the activity, either by
 * show or by hand for the tiny-window case, and started on URL. setUp registers URL with
 * ShadowMediaPlayer as a ten-second clip. The tests then check the player's Jzvd state, its screen
 * mode and the visibility of its views. Static Jzvd state, the MediaPlayer shadow's listener and
 * the casting singleton outlive a single test, so tearDown and the finally blocks reset them.
 */
package com.zalrivan.sart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.LelinkUtils;
import com.zalrivan.sart.weigets.video.AppointmentVideo;
import com.zalrivan.sart.weigets.video.ArtJzvd;
import com.zalrivan.sart.weigets.video.ArtheadJzvd;
import com.zalrivan.sart.weigets.video.NewArtCourseVideoPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.Jzvd;

/** The app's other players (homework dialog, looping and header players) play on the Jzvd stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtherPlayersTest {

    /**
     * The only media source the tests play; setUp registers it with the MediaPlayer shadow, and
     * every player here is given it.
     */
    private static final String URL = "http://oss.media.example:8080/media/work/clip.mp4";

    private Activity activity;
    /**
     * Counts completion-listener calls. JUnit builds a new instance for each test, so each test
     * starts this at zero.
     */
    private int completions;

    @Before
    public void setUp() {
        // MediaInfo(10000, 0) makes the clip 10000 ms long with no preparation delay. This is why
        // the end-of-clip tests idle 11 s: that is past the end, while 1 s only gets playback
        // going.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // releaseAllVideos is static, so this stops a player left by one test from still holding
        // playback when the next test starts.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void theHomeworkPlayerPlaysAndLocks() {
        NewArtCourseVideoPlay player = show(new NewArtCourseVideoPlay(activity));
        player.setUpAndStartVideo("作业", URL, 0);
        // With the looper paused, the player's prepare and start messages only run here; without
        // this idle, the state would not yet be STATE_PLAYING.
        idle(1);
        assertEquals(Jzvd.STATE_PLAYING, player.state);

        // Two clicks on iv_lock toggle the lock overlay rl_lock, first to VISIBLE and then back to
        // GONE.
        player.findViewById(R.id.iv_lock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_lock).getVisibility());
        player.findViewById(R.id.iv_lock).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.rl_lock).getVisibility());
    }

    @Test
    public void theHomeworkPlayerPausesAndPlaysAgainAtTheChosenSpeed() {
        NewArtCourseVideoPlay player = show(new NewArtCourseVideoPlay(activity));
        player.setUpAndStartVideo("作业", URL, 0);
        idle(1);
        // Entering full screen records the player's former container in the static
        // Jzvd.CONTAINER_LIST, which the finally block clears so later tests don't see it.
        player.fullscreenButton.performClick();
        try {
            player.findViewById(R.id.tv_speed).performClick();
            // The speed choices appear in another window, not in the player's view tree, so the
            // 1.5X entry is looked up across all windows.
            shownView(R.id.tv_speed_15).performClick();

            // The first click pauses and the second resumes. The assertion on tv_speed then checks
            // that the chosen 1.5X speed outlasts the pause and resume.
            player.startButton.performClick();
            assertEquals(Jzvd.STATE_PAUSE, player.state);
            player.startButton.performClick();
            assertEquals(Jzvd.STATE_PLAYING, player.state);
            assertEquals("1.5X", ((TextView) player.findViewById(R.id.tv_speed)).getText().toString());
            player.startButton.performClick();
            // The position is read right after the third click pauses playback. One second of
            // idling must leave it unchanged, which shows the player really stopped and did not
            // just change its state flag.
            long position = player.getCurrentPositionWhenPlaying();
            idle(1);
            assertEquals(Jzvd.STATE_PAUSE, player.state);
            assertEquals(position, player.getCurrentPositionWhenPlaying());
        } finally {
            Jzvd.CONTAINER_LIST.clear();
        }
    }

    @Test
    public void theHomeworkPlayerGoesBackFromTheTinyWindow() {
        LinearLayout root = new LinearLayout(activity);
        FrameLayout holder = new FrameLayout(activity);
        FrameLayout tiny = new FrameLayout(activity);
        root.addView(holder, new LinearLayout.LayoutParams(640, 360));
        root.addView(tiny, new LinearLayout.LayoutParams(320, 180));
        NewArtCourseVideoPlay player = new NewArtCourseVideoPlay(activity);
        holder.addView(player, new FrameLayout.LayoutParams(640, 360));
        activity.setContentView(root);
        player.setUpAndStartVideo("作业", URL, 0);
        idle(1);

        // Moving into tiny leaves holder with one child even though the player has left it, so the
        // count check shows that holder is not emptied while the player is away.
        player.setTinyScreen(tiny);
        assertSame(tiny, player.getParent());
        assertEquals(1, holder.getChildCount());
        // The back button must return the player into holder in its own place, leave tiny empty
        // and reset the screen mode to SCREEN_NORMAL.
        player.findViewById(R.id.back).performClick();

        assertSame(holder, player.getParent());
        assertEquals(1, holder.getChildCount());
        assertEquals(0, tiny.getChildCount());
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
    }

    @Test
    public void theHomeworkPlayerPlaysOnAfterCastingIsDisconnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The cast flow is given an active, connected Wi-Fi network before the player is created.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // as on a device, a MediaPlayer asked to do what its state does not allow goes to its error state
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        try {
            NewArtCourseVideoPlay player = show(new NewArtCourseVideoPlay(activity));
            player.setUpAndStartVideo("作业", URL, 0);
            idle(1);

            player.findViewById(R.id.iv_castscreen).performClick();
            idle(1);
            RecyclerView devices = player.findViewById(R.id.rv_castscreen);
            // Picks the first entry of the device list and waits for the connection, after which
            // the rl_casting overlay must be showing.
            devices.getChildAt(0).performClick();
            idle(1);
            assertEquals(View.VISIBLE, player.findViewById(R.id.rl_casting).getVisibility());

            // Disconnecting must resume local playback, even though the shadow now sends
            // invalid-state calls to the error state, and must drop every entry from LelinkUtils'
            // connect list.
            player.findViewById(R.id.tv_disconect).performClick();
            idle(1);
            assertEquals(Jzvd.STATE_PLAYING, player.state);
            assertTrue(LelinkUtils.getInstance().getConnectInfos().isEmpty());
        } finally {
            // The create listener is static on ShadowMediaPlayer, and the casting singleton keeps
            // its devices, so both are reset even when an assertion fails.
            ShadowMediaPlayer.setCreateListener(null);
            LelinkUtils.getInstance().releaseAllDevice();
        }
    }

    /** The shown view with the id in any window (popups included). */
    private static View shownView(int id) {
        // Walks every root view WindowManagerGlobal knows, popups included, and returns the match
        // from the first shown root that contains the id. It returns null when none does, and the
        // caller's click would then fail with a NullPointerException.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.isShown() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void artJzvdStartsAgainAtTheEnd() {
        ArtJzvd player = show(new ArtJzvd(activity));
        player.setOnComplateListenner(() -> completions++);
        player.setUp(URL, "循环");
        player.startVideo();

        // 11 s passes the 10 s clip once. ArtJzvd reports one completion and starts the clip over,
        // so it is playing again near its start, under 2000 ms.
        idle(11);

        assertEquals(1, completions);
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertTrue(player.getCurrentPositionWhenPlaying() < 2000);
    }

    @Test
    public void theHeaderAndAppointmentPlayersPlayOnce() {
        ArtheadJzvd head = show(new ArtheadJzvd(activity));
        head.setOnComplateListenner(() -> completions++);
        head.start("片头", URL);
        // Unlike ArtJzvd, the header player stops at the end: one completion, and then it stays in
        // STATE_AUTO_COMPLETE.
        idle(11);
        assertEquals(1, completions);
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, head.state);

        AppointmentVideo appointment = show(new AppointmentVideo(activity));
        appointment.setUp(URL, "预约");
        appointment.startVideo();
        idle(1);
        assertEquals(Jzvd.STATE_PLAYING, appointment.state);
    }

    /**
     * Wraps the player in a new FrameLayout at 640x360 and makes that the activity's content. This
     * attaches the player to a window and replaces whatever the previous call showed.
     */
    private <T extends View> T show(T player) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(player, new FrameLayout.LayoutParams(640, 360));
        activity.setContentView(root);
        return player;
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task that falls
     * due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

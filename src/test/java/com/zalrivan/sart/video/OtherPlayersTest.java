package com.zalrivan.sart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrivan.sart.R;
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
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.Jzvd;

/** The app's other players (homework dialog, looping and header players) play on the Jzvd stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtherPlayersTest {

    private static final String URL = "http://oss.media.example:8080/media/work/clip.mp4";

    private Activity activity;
    private int completions;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
    }

    @Test
    public void theHomeworkPlayerPlaysAndLocks() {
        NewArtCourseVideoPlay player = show(new NewArtCourseVideoPlay(activity));
        player.setUpAndStartVideo("作业", URL, 0);
        idle(1);
        assertEquals(Jzvd.STATE_PLAYING, player.state);

        player.findViewById(R.id.iv_lock).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_lock).getVisibility());
        player.findViewById(R.id.iv_lock).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.rl_lock).getVisibility());
    }

    @Test
    public void artJzvdStartsAgainAtTheEnd() {
        ArtJzvd player = show(new ArtJzvd(activity));
        player.setOnComplateListenner(() -> completions++);
        player.setUp(URL, "循环");
        player.startVideo();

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
        idle(11);
        assertEquals(1, completions);
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, head.state);

        AppointmentVideo appointment = show(new AppointmentVideo(activity));
        appointment.setUp(URL, "预约");
        appointment.startVideo();
        idle(1);
        assertEquals(Jzvd.STATE_PLAYING, appointment.state);
    }

    private <T extends View> T show(T player) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(player, new FrameLayout.LayoutParams(640, 360));
        activity.setContentView(root);
        return player;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

package com.zalrivan.sart.minelists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.ui.mine.activity.MyWorkActivity;
import com.zalrivan.sart.ui.mine.activity.VideoPlayBackActivity;
import com.zalrivan.sart.weigets.video.MyVideoPlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.Jzvd;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** My works against the seed: student TC01 has one image work with two images. */
public class MyWorkActivityTest extends BackendTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private static RecyclerView worksOf(MyWorkActivity activity) throws Exception {
        RecyclerView works = activity.findViewById(R.id.smart_rv);
        waitFor(() -> works.getAdapter().getItemCount() > 0 && works.findViewHolderForAdapterPosition(0) != null);
        return works;
    }

    @Test
    public void imageWorkOpensAllItsImages() throws Exception {
        login(PHONE);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        RecyclerView works = worksOf(activity);
        assertEquals(1, works.getAdapter().getItemCount());
        works.findViewHolderForAdapterPosition(0).itemView.performClick();

        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewPager pages = pop.getContentView().findViewById(R.id.mViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertFalse(pop.isShowing());
    }

    /** A video work (committed as homework through the backend) plays full screen; back leaves the player's full screen first. */
    @Test
    public void videoWorkPlaysBack() throws Exception {
        login(PHONE);
        String key = upload("work.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
        commit("{\"classstudenttaskid\":\"CS01_CC04_1003\",\"resourcestype\":1001,\"sourcesUrls\":[\"" + key + "\"]}");

        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        RecyclerView list = worksOf(works);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ivPlay).getVisibility());
        newest.performClick();
        Intent intent = shadowOf(works).getNextStartedActivity();
        assertEquals(VideoPlayBackActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url.endsWith("/media/" + key));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayBackActivity activity = Robolectric.buildActivity(VideoPlayBackActivity.class, intent).setup().get();
        MyVideoPlay player = activity.findViewById(R.id.mVideo);
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
        assertSame(player, Jzvd.CURRENT_JZVD);

        player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void commit(String json) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL + "study/work/commit")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            assertEquals(1, JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsInt());
        }
    }
}

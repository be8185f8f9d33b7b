/*
 * Tests the my-works screen and the image and video helpers it uses, against seeded data with one
 * image work. worksOf waits until the works list has a laid-out first row. An image work opens a
 * popup ViewPager; a video work starts VideoPlayBackActivity, which the test runs with
 * ShadowMediaPlayer media info registered for its URL. Other tests write PNG files with png() and
 * drive JumpHelper.setImgZoom and GlideUtil loads, using waitForFrames to run the main looper
 * between checks because load results are delivered and views sized there. The video test uploads
 * and commits a work over HTTP with the login token first.
 */
package com.zalrivan.sart.minelists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.zalrivan.sart.utils.GlideUtil;
import com.zalrivan.sart.utils.JumpHelper;
import com.zalrivan.sart.weigets.video.MyVideoPlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.jzvd.Jzvd;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** My works against the seed: student TC01 has one image work with two images. */
public class MyWorkActivityTest extends BackendTestSupport {

    /**
     * One shared client for the commit requests.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Waits for both a non-empty adapter and a first view holder, since a count alone does not
     * mean the row has been laid out.
     */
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
        // The seed holds exactly one work.
        assertEquals(1, works.getAdapter().getItemCount());
        works.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The click shows a PopupWindow instead of starting a screen; the latest popup is read
        // from the application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewPager pages = pop.getContentView().findViewById(R.id.mViewPager);
        // Two pages for the work's two images, opening on the first.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        waitFor(() -> pages.getChildCount() > 0);
        // Tapping an image page must dismiss the popup.
        pages.getChildAt(0).performClick();
        assertFalse(pop.isShowing());
    }

    /** A video work (committed as homework through the backend) plays full screen; back leaves the player's full screen first. */
    @Test
    public void videoWorkPlaysBack() throws Exception {
        login(PHONE);
        // upload from BackendTestSupport stores four bytes as an mp4 and returns its key; commit
        // submits that key as the work of the seeded task, so it becomes the newest work.
        String key = upload("work.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
        commit("{\"classstudenttaskid\":\"CS01_CC04_1003\",\"resourcestype\":1001,\"sourcesUrls\":[\"" + key + "\"]}");

        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        RecyclerView list = worksOf(works);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // The play icon marks the newest row as a video.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ivPlay).getVisibility());
        newest.performClick();
        Intent intent = shadowOf(works).getNextStartedActivity();
        assertEquals(VideoPlayBackActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        // The player is given the media URL of the uploaded key.
        assertTrue(url.endsWith("/media/" + key));

        // ShadowMediaPlayer needs media info registered for the data source or preparing it fails;
        // here a 60000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoPlayBackActivity activity = Robolectric.buildActivity(VideoPlayBackActivity.class, intent).setup().get();
        MyVideoPlay player = activity.findViewById(R.id.mVideo);
        // The player reaches the playing state asynchronously and must then be Jzvd's current
        // player.
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
        assertSame(player, Jzvd.CURRENT_JZVD);

        // From full screen, the first back returns the player to normal without finishing; only
        // the second back finishes.
        player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        activity.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A blank PNG of the given size in the cache folder; its path is what the image helpers load. */
    private static String png(String name, int width, int height) throws Exception {
        // Written to the app cache folder so the loaders read a local path.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper with its layout frames until the condition holds. */
    private static void waitForFrames(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            // Each poll runs 50 ms of the main looper so frames, layout and posted load callbacks
            // happen between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aZoomedImageAsTallAsTheScreenIsShown() throws Exception {
        login(PHONE);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // The image is a quarter as wide as the screen is tall and exactly as tall, so the zoom
        // has to fit an image as tall as the screen.
        int screenHeight = com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(activity);
        AppCompatImageView image = new AppCompatImageView(activity);
        ProgressBar progress = new ProgressBar(activity);
        activity.addContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.addContentView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Once the drawable arrives, the progress bar must be hidden and the image given a
        // positive width and height.
        JumpHelper.setImgZoom(activity, png("tall.png", screenHeight / 4, screenHeight), image, progress);
        waitForFrames(() -> image.getDrawable() != null);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(image.getLayoutParams().height > 0);
        assertTrue(image.getLayoutParams().width > 0);
    }

    @Test
    public void aZoomedImageThatFailsToLoadStopsItsProgress() throws Exception {
        login(PHONE);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        AppCompatImageView image = new AppCompatImageView(activity);
        ProgressBar progress = new ProgressBar(activity);
        activity.addContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.addContentView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A path to a file that does not exist makes the load fail; the progress bar must still go
        // GONE.
        JumpHelper.setImgZoom(activity, new File(app().getCacheDir(), "missing.png").getPath(), image, progress);
        waitForFrames(() -> progress.getVisibility() == View.GONE);
    }

    /** A cover load (centre-cropped) leaves the screen's later plain loads as they are. */
    @Test
    public void aCoverLoadLeavesLaterLoadsUncropped() throws Exception {
        login(PHONE);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // A 200×100 image shown in 100×100 views: a centre crop would make it square, so a
        // wider-than-tall bitmap in plain shows the cover load's crop did not carry over.
        String wide = png("wide.png", 200, 100);
        ImageView cover = new ImageView(activity);
        ImageView plain = new ImageView(activity);
        activity.addContentView(cover, new ViewGroup.LayoutParams(100, 100));
        activity.addContentView(plain, new ViewGroup.LayoutParams(100, 100));
        GlideUtil.loadImgCover(activity, wide, 4, cover);
        GlideUtil.loadImg(activity, wide, plain);
        waitForFrames(() -> cover.getDrawable() != null && plain.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) plain.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > shown.getHeight());
    }

    /** An image scaled to its view's width, asked for before the view is laid out, gets its height once it is. */
    @Test
    public void aScaledImageLoadedBeforeLayoutGetsItsHeight() throws Exception {
        login(PHONE);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        ImageView image = new ImageView(activity);
        // MATCH_PARENT width with WRAP_CONTENT height, so the height has to be worked out from the
        // view's width once it is known.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GlideUtil.loadImgScale(activity, png("scaled.png", 200, 100), image);
        // the file is read while the view is still being added
        Thread.sleep(1500);
        // The sleep gives the background decode time to finish while the view is not yet attached
        // and has no width; idle then delivers the pending main-thread callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(image);
        // Attaching the view to the content area gives it a width, after which its height must
        // become positive.
        waitForFrames(() -> image.getDrawable() != null);
        assertTrue(image.getLayoutParams().height > 0);
    }

    private static void commit(String json) throws Exception {
        // Posts the work to study/work/commit with the stored token and asserts the response code
        // is 1.
        try (Response r = HTTP.newCall(new Request.Builder().url(BuildConfig.BASE_URL + "study/work/commit")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            assertEquals(1, JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsInt());
        }
    }
}

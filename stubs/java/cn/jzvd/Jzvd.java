/*
 * Stand-in for JiaoZiVideoPlayer's Jzvd, the player view the app's players extend. It inflates
 * getLayoutId() into itself, plays jzDataSource's current url through a JZMediaInterface onto a
 * TextureView in surface_container, moves state through preparing, playing, pause, complete (or
 * error), keeps the seek bar and the current/total times up to date, and moves itself into the
 * window's content view for fullscreen and back. Written from the app's callers; only their members.
 *
 * There is no R class for cn.jzvd here: the player's ids, layout, drawables and strings are merged
 * into the app's resources, so they are looked up by name (resId) in the app package.
 */
package cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "JZVD";
    /** Pixels a finger must travel before a drag counts as a gesture. */
    public static final int THRESHOLD = 80;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    // CoursePlayActivity writes `state = 6` for a paused player, so STATE_PAUSE is 6 and the others
    // are numbered around it.
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** The player that last called startVideo, until it is released. */
    public static Jzvd CURRENT_JZVD;
    /** The containers fullscreen players were taken out of, the latest last. */
    public static LinkedList<ViewGroup> CONTAINER_LIST = new LinkedList<>();
    /** Set once the user agreed to play over mobile data. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    private static int stateBeforeGoOnPause;

    public int state = STATE_NORMAL;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    /** Position (ms) to seek to once the media is prepared; cleared when applied. */
    public long seekToInAdvance = 0;
    /** Context of the container the player is shown in; the clone left behind is built with it. */
    public Context jzvdContext;

    // Where the player sat before it left its container, to put it back there.
    public ViewGroup.LayoutParams blockLayoutParams;
    public int blockIndex;
    public int blockWidth;
    public int blockHeight;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public TextureView textureView;
    /** True while a finger is on the seek bar, so the timer does not move it. */
    public boolean mTouchingProgressBar;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                onProgress((int) (position * 100 / (duration == 0 ? 1 : duration)), position, duration);
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates getLayoutId() into this view and finds the controls in it. */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        jzvdContext = context;
        startButton = findViewById(resId("start", "id"));
        fullscreenButton = findViewById(resId("fullscreen", "id"));
        progressBar = findViewById(resId("bottom_seek_progress", "id"));
        currentTimeTextView = findViewById(resId("current", "id"));
        totalTimeTextView = findViewById(resId("total", "id"));
        textureViewContainer = findViewById(resId("surface_container", "id"));

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    int resId(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    public void setUp(String url, String title) {
        setUp(new JZDataSource(url, title), SCREEN_NORMAL, JZMediaSystem.class);
    }

    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        setUp(new JZDataSource(url, title), screen, mediaInterfaceClass);
    }

    /** Takes the source to play and the engine to play it with; playback waits for startVideo. */
    public void setUp(JZDataSource jzDataSource, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        this.jzDataSource = jzDataSource;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
        if (screen == SCREEN_FULLSCREEN) {
            setScreenFullscreen();
        } else if (screen == SCREEN_TINY) {
            setScreenTiny();
        } else {
            setScreenNormal();
        }
    }

    /**
     * Stops whatever played before (this player included), then prepares the current url with a
     * new media engine; onPrepared starts it.
     */
    public void startVideo() {
        releaseAllVideos();
        CURRENT_JZVD = this;
        try {
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addTextureView();
        onStatePreparing();
        mediaInterface.prepare();
    }

    public void addTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mediaInterface.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Called by the media engine: plays from seekToInAdvance (when set). */
    public void onPrepared() {
        mediaInterface.start();
        if (seekToInAdvance != 0) {
            mediaInterface.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        onStatePlaying();
    }

    /** Called by the media engine when playback reaches the end. */
    public void onAutoCompletion() {
        onStateAutoComplete();
    }

    /**
     * Ends this player's playback and returns it to the normal state. The player itself never calls
     * it: the app's players answer it as "the video finished" (CoursePlayActivity then loads the next
     * lesson), which release or a new start must not trigger.
     */
    public void onCompletion() {
        reset();
    }

    /** Called by the media engine when the url cannot be played. */
    public void onError(int what, int extra) {
        onStateError();
    }

    private void reset() {
        cancelProgressTimer();
        onStateNormal();
        textureViewContainer.removeAllViews();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        startProgressTimer();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
    }

    /** Progress in percent (the seek bar's max is 100), position and duration in ms. */
    public void onProgress(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            progressBar.setProgress(progress);
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        mHandler.post(progressRunnable);
    }

    public void cancelProgressTimer() {
        mHandler.removeCallbacks(progressRunnable);
    }

    /** Position in ms while playing or paused, otherwise 0. */
    public long getCurrentPositionWhenPlaying() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            return mediaInterface.getCurrentPosition();
        }
        return 0;
    }

    /** Duration in ms, 0 until the media is prepared. */
    public long getDuration() {
        return mediaInterface == null ? 0 : mediaInterface.getDuration();
    }

    /** Keeps the data source and moves to its current url from seekToInAdvance at the next startVideo. */
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        cancelProgressTimer();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        this.jzDataSource = jzDataSource;
        this.seekToInAdvance = seekToInAdvance;
        onStateNormal();
    }

    public void changeUrl(String url, String title, long seekToInAdvance) {
        changeUrl(new JZDataSource(url, title), seekToInAdvance);
    }

    /**
     * Start button: plays, pauses, resumes or replays by state; a remote url on mobile data asks
     * first (showWifiDialog) until the user agreed once. Fullscreen button: enters or leaves
     * fullscreen.
     */
    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(resId("no_url", "string")), Toast.LENGTH_SHORT).show();
                return;
            }
            if (state == STATE_NORMAL) {
                String url = jzDataSource.getCurrentUrl().toString();
                if (!url.startsWith("file") && !url.startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
            } else if (state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else if (state == STATE_AUTO_COMPLETE) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (screen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                gotoFullscreen();
            }
        }
    }

    /** Asks before playing over mobile data; agreeing remembers the answer and starts playing. */
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    WIFI_TIP_DIALOG_SHOWED = true;
                    startVideo();
                })
                .setNegativeButton("停止播放", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeTextView.setText(JZUtils.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
    }

    /** Seeks to where the seek bar was let go (while playing or paused). */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            mediaInterface.seekTo(seekBar.getProgress() * getDuration() / 100);
            startProgressTimer();
        }
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    public void setScreenTiny() {
        screen = SCREEN_TINY;
    }

    /**
     * Takes the player out of its container (a clone keeps its place there) and lays it over the
     * content view of the window it is in (the activity's, or a dialog's).
     */
    public void gotoFullscreen() {
        ViewGroup vg = (ViewGroup) getParent();
        ViewGroup content = vg.getRootView().findViewById(android.R.id.content);
        jzvdContext = vg.getContext();
        blockLayoutParams = getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = getWidth();
        blockHeight = getHeight();
        vg.removeView(this);
        cloneAJzvd(vg);
        CONTAINER_LIST.add(vg);
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScreenFullscreen();
    }

    /** Puts the player back in the container it left, in place of the clone. */
    public void gotoNormalScreen() {
        ((ViewGroup) getParent()).removeView(this);
        ViewGroup vg = CONTAINER_LIST.removeLast();
        vg.removeViewAt(blockIndex);
        vg.addView(this, blockIndex, blockLayoutParams);
        setScreenNormal();
    }

    /**
     * Adds a new player of this class, built with jzvdContext and set up with the same source, to vg
     * at blockIndex with size blockWidth x blockHeight.
     */
    public void cloneAJzvd(ViewGroup vg) {
        Jzvd jzvd;
        try {
            jzvd = getClass().getConstructor(Context.class).newInstance(jzvdContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        vg.addView(jzvd, blockIndex, new ViewGroup.LayoutParams(blockWidth, blockHeight));
        jzvd.setUp(jzDataSource, SCREEN_NORMAL, mediaInterfaceClass);
    }

    /** Stops and releases the current player. */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Leaves fullscreen when a player is in it; false when there is nothing to go back from. */
    public static boolean backPress() {
        if (CONTAINER_LIST.size() != 0 && CURRENT_JZVD != null) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    /**
     * For the host's onPause: a playing or paused player is paused (goOnPlayOnResume resumes it if it
     * was playing); a player in any other state has nothing to resume and is released.
     */
    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null) {
            if (CURRENT_JZVD.state == STATE_PLAYING || CURRENT_JZVD.state == STATE_PAUSE) {
                stateBeforeGoOnPause = CURRENT_JZVD.state;
                CURRENT_JZVD.onStatePause();
                CURRENT_JZVD.mediaInterface.pause();
            } else {
                releaseAllVideos();
            }
        }
    }

    /** For the host's onResume: plays on if goOnPlayOnPause interrupted playback. */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE && stateBeforeGoOnPause == STATE_PLAYING) {
            stateBeforeGoOnPause = STATE_PAUSE;
            CURRENT_JZVD.onStatePlaying();
            CURRENT_JZVD.mediaInterface.start();
        }
    }
}

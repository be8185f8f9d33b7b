/*
 * Stand-in for JiaoZiVideoPlayer's JzvdStd: Jzvd with the standard controls (top bar with back and
 * title, bottom bar, poster, loading spinner, thin bottom progress, retry), their per-state
 * visibility, auto-hiding of the bars while playing, tap-to-toggle on the video, and the seek,
 * volume and brightness tips the app's gesture code shows. Written from the app's callers; only
 * their members. Its layout is jz_layout_std; subclasses with their own layout must hold the same ids.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd implements View.OnTouchListener {

    public ImageView backButton;
    public TextView titleTextView;
    public ImageView posterImageView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public View mRetryLayout;
    public View mRetryBtn;

    // Gesture bookkeeping for subclasses that handle drags on the video (seek, volume, brightness).
    public float mDownX;
    public float mDownY;
    public boolean mChangeVolume;
    public boolean mChangePosition;
    public boolean mChangeBrightness;
    public long mGestureDownPosition;
    public int mGestureDownVolume;
    public float mGestureDownBrightness;
    public long mSeekTimePosition;
    public int mScreenWidth;
    public int mScreenHeight;
    public AudioManager mAudioManager;

    // No initializers on these: init() runs from Jzvd's constructor, before this class's field
    // initializers, which would overwrite what it set.
    private PopupWindow progressDialog;
    private PopupWindow volumeDialog;
    private PopupWindow brightnessDialog;

    private final Runnable dismissControlViewRunnable = new Runnable() {
        @Override
        public void run() {
            dissmissControlView();
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return resId("jz_layout_std", "layout");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = findViewById(resId("back", "id"));
        titleTextView = findViewById(resId("title", "id"));
        posterImageView = findViewById(resId("poster", "id"));
        loadingProgressBar = findViewById(resId("loading", "id"));
        bottomProgressBar = findViewById(resId("bottom_progress", "id"));
        topContainer = findViewById(resId("layout_top", "id"));
        bottomContainer = findViewById(resId("layout_bottom", "id"));
        mRetryLayout = findViewById(resId("retry_layout", "id"));
        mRetryBtn = findViewById(resId("retry_btn", "id"));

        backButton.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);
        // Clickable so the container takes ACTION_DOWN and the rest of a gesture reaches onTouch.
        textureViewContainer.setClickable(true);
        textureViewContainer.setOnTouchListener(this);
        progressBar.setOnTouchListener(this);

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        titleTextView.setText(jzDataSource.title);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setImageResource(resId("jz_enlarge", "drawable"));
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(resId("jz_shrink", "drawable"));
    }

    /** Back leaves fullscreen; retry plays the url again. */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            backPress();
        } else if (v == mRetryBtn) {
            startVideo();
        }
    }

    /**
     * A tap on the video shows or hides the bars (and restarts their hide timer); the bars stay
     * while a finger is on the seek bar. Returns false so the views still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == textureViewContainer) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
                onClickUiToggle();
            }
        } else if (v == progressBar) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelDismissControlViewTimer();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
            }
        }
        return false;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        cancelDismissControlViewTimer();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingShow();
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        cancelDismissControlViewTimer();
        changeUiToPauseShow();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        changeUiToComplete();
        bottomProgressBar.setProgress(100);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        cancelDismissControlViewTimer();
        changeUiToError();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        bottomProgressBar.setProgress(progress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
    }

    public void changeUiToNormal() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
    }

    public void changeUiToError() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    /**
     * Sets the visibility of each control group, shows pause on the start button while playing and
     * play otherwise, and tells controlViewVisible whether the bottom bar is now shown.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
        startButton.setImageResource(resId(state == STATE_PLAYING
                ? "jz_click_pause_selector" : "jz_click_play_selector", "drawable"));
        controlViewVisible(bottomCon == View.VISIBLE);
    }

    /** Told each time the controls are laid out: true when the bars are shown, false when hidden. */
    public void controlViewVisible(boolean isVisible) {
    }

    /** While playing or paused, shows the bars when hidden and hides them when shown. */
    public void onClickUiToggle() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                dissmissControlView();
            } else if (state == STATE_PLAYING) {
                changeUiToPlayingShow();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    /** Hides the bars, leaving the thin bottom progress, while playing or paused. */
    public void dissmissControlView() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            changeUiToPlayingClear();
        }
    }

    /** Hides the bars 2.5 s from now, unless cancelled or restarted before. */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mHandler.postDelayed(dismissControlViewRunnable, 2500);
    }

    public void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(dismissControlViewRunnable);
    }

    /** Shows the position a seek gesture would go to, over the total time. */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // Only the two times are shown, as text, in this stub. deltaX, seekTimePosition and
        // totalTimeDuration are ignored, while JzvdStd also shows a forward or back icon by the
        // sign of deltaX and a bar at seekTimePosition over totalTimeDuration.
        progressDialog = showTip(progressDialog, seekTime + " / " + totalTime);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
        volumeDialog = showTip(volumeDialog, "音量 " + Math.max(0, Math.min(100, volumePercent)) + "%");
    }

    public void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    public void showBrightnessDialog(int brightnessPercent) {
        brightnessDialog = showTip(brightnessDialog, "亮度 " + Math.max(0, Math.min(100, brightnessPercent)) + "%");
    }

    public void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    /** A text tip centred over the player that lets touches through; built on first use. */
    private PopupWindow showTip(PopupWindow tip, String text) {
        if (tip == null) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0xCC000000);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            tip = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tip.setTouchable(false);
        }
        ((TextView) tip.getContentView()).setText(text);
        if (!tip.isShowing()) {
            tip.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
        return tip;
    }
}

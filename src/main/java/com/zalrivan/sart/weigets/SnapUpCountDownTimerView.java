/*
 * A text view that counts down whole seconds on a main-looper Handler. The tick runnable reposts
 * itself each second while running is true; each time it lowers secondsLeft and shows it. stop()
 * clears the flag and removes any queued tick. start() calls stop() first, so only one chain of
 * ticks exists at a time.
 */
package com.zalrivan.sart.weigets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown shown as "HH:MM:SS". setTime sets the start, start() counts down once a second,
 * stop() halts it. At 00:00:00 the countdown stops and the finish listener is called.
 */
public class SnapUpCountDownTimerView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;
    private OnFinishListener onFinishListener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stop() ends the chain without counting down.
            if (!running) {
                return;
            }
            if (secondsLeft > 0) {
                secondsLeft--;
            }
            showTime();
            // If the countdown starts at zero, the first tick, one second after start(), shows
            // 00:00:00 and calls the listener.
            if (secondsLeft == 0) {
                running = false;
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SnapUpCountDownTimerView(Context context) {
        super(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(int hour, int minute, int second) {
        // The total is computed in long seconds; (1, 2, 3) gives 3723.
        secondsLeft = hour * 3600L + minute * 60L + second;
        showTime();
    }

    public void start() {
        stop();
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setOnFinshListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void showTime() {
        // Hours do not wrap: 3723 shows "01:02:03", and 100 hours shows "100:00:00". Locale.ROOT
        // keeps the digits ASCII.
        setText(String.format(Locale.ROOT, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
    }

    public interface OnFinishListener {
        void onFinish();
    }
}

/*
 * Draws three bars in the theme colour with equal gaps, each standing on the bottom of the padded
 * area. One animator carries a phase from 0 to 2π every 900 ms. Each bar's height follows a sine
 * of that phase shifted a third of a turn per bar, so the bars move out of step. start() does
 * nothing while an animator is running. Detaching cancels the animator and drops it, so the next
 * draw shows the bars at half height again.
 */
package com.zalrivan.sart.weigets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.zalrivan.sart.R;

/**
 * "Now playing" mark: three bars in the theme colour that rise and fall out of step once
 * start() is called. Before that they stand still at half height. The beat stops when the view
 * leaves the window.
 */
public class BeatView extends View {

    private static final int BARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BeatView(Context context) {
        this(context, null);
    }

    public BeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    public void start() {
        // Guards against starting a second animator that would fight over phase.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // bars and gaps of equal width
        float barWidth = width / (BARS * 2f - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            // The sine, ranging from -1 to 1, is mapped to 0.25 to 1 of the height, so a bar never
            // drops below a quarter. Bar 0 at phase 0 gets 0.25 + 0.75 × 0.5 = 0.625.
            float level = animator == null ? 0.5f
                    : 0.25f + 0.75f * (float) (Math.sin(phase + i * 2 * Math.PI / BARS) + 1) / 2;
            // Bar i starts two slice widths per index to the right of the left padding.
            float left = getPaddingLeft() + i * 2 * barWidth;
            canvas.drawRect(left, bottom - height * level, left + barWidth, bottom, paint);
        }
    }
}

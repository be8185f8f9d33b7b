/*
 * Draws a 270-degree arc whose start angle a ValueAnimator moves from 0 to 360 each second,
 * redrawing on every frame. Before start() is called, the arc stands still at angle 0. Only one
 * animator exists at a time; cancel() and detaching from the window both stop it and drop it.
 */
package com.zalrivan.sart.weigets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.zalrivan.sart.R;

/**
 * Loading spinner: an arc in the theme colour that turns while running. start() begins the
 * turning, cancel() stops it.
 */
public class ArtLodingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float angle;

    public ArtLodingView(Context context) {
        this(context, null);
    }

    public ArtLodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp in pixels; for example, density 3 gives 12 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    public void start() {
        // Cancelling first means repeated start() calls replace the animator instead of stacking
        // several that all write to angle.
        cancel();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // Setting the field to null lets a later cancel() skip the call and lets start() build
            // a fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rect edge, so insetting by half its width keeps it inside
        // the padded box; a 12 px stroke is inset by 6 px.
        float inset = paint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // The arc sweeps 270 degrees clockwise from angle, which leaves a quarter-turn gap, and is
        // not joined to the centre.
        canvas.drawArc(arcRect, angle, 270, false, paint);
    }
}

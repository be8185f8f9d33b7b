package com.zalrivan.sart.weigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that keeps every touch while it is shown: its children and the views under it
 * get none. Its own click listener still fires.
 */
public class InterceptRelativeLayout extends RelativeLayout {

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event here means the children never receive a touch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent still handles clicks. Returning true consumes the event even when the layout
        // is not clickable, so views below get nothing.
        super.onTouchEvent(event);
        return true;
    }
}

package com.zalrivan.sart.weigets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: after each layout it compares the visible
 * part with the window height, and the keyboard counts as shown while more than a quarter of the
 * window is covered. Nothing reads the state yet.
 */
public class KeyboardStateObserver {

    private final View content;
    private boolean keyboardShown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // The listener is never removed here, so it stays for as long as the content view lives.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int total = content.getRootView().getHeight();
                // Covered height is what lies below the visible frame. A 2400 px window whose
                // frame ends at 1500 gives 900 > 600, so it counts as shown.
                keyboardShown = total - visible.bottom > total / 4;
            }
        });
    }
}

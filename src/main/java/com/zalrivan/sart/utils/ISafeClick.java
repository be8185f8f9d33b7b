/*
 * Click listener that adds safeClick and a 500 ms interface constant for implementers.
 */
package com.zalrivan.sart.utils;

import android.view.View;

public interface ISafeClick extends View.OnClickListener {
    int MIN_CLICK_DELAY_TIME = 500;

    void safeClick(View view);
}

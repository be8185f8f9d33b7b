/*
 * Lays out a centred horizontal row: an image view, hidden by default, followed by a text view.
 * setImage shows the image for a nonzero resource id and hides it again for 0.
 */
package com.zalrivan.sart.weigets.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a wheel: an optional image before the text.
 */
public class WheelItem extends LinearLayout {
    private final ImageView mImage;
    private final TextView mText;

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mImage.setVisibility(GONE);
        mText = new TextView(context);
        addView(mImage);
        addView(mText);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setImage(int resId) {
        // Visibility follows the id, so passing 0 hides the image view instead of leaving an empty
        // gap before the text.
        mImage.setVisibility(resId == 0 ? GONE : VISIBLE);
        mImage.setImageResource(resId);
    }
}

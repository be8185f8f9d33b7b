/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which is not served here:
 * an AppCompatImageView usable in XML that shows the whole image centred (ImageView's default
 * FIT_CENTER). The app only loads images into it and listens for taps; there is no zooming.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

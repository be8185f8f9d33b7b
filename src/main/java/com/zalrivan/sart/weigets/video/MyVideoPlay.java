package com.zalrivan.sart.weigets.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of the video playback screen (VideoPlayBackActivity): JzvdStd with its standard
 * controls, laid out over the whole screen by that screen's layout.
 */
public class MyVideoPlay extends JzvdStd {

    /**
     * Both constructors pass straight to JzvdStd; the two-argument one is used when the player is
     * inflated from XML.
     */
    public MyVideoPlay(Context context) {
        super(context);
    }

    public MyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

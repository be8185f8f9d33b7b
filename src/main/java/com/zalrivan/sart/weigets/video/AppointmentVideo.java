/*
 * JzvdStd video player that only passes both constructors and the layout id through to the parent,
 * adding no behaviour of its own.
 */
package com.zalrivan.sart.weigets.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class AppointmentVideo extends JzvdStd {


    public AppointmentVideo(Context context) {
        super(context);
    }

    public AppointmentVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }
}

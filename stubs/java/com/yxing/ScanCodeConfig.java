/*
 * Stand-in for YXing's ScanCodeConfig: the builder the app fills in, then start(Class) opens the
 * scan activity with this config in the intent. There is no camera here, so only the frame and
 * shadow settings are used (by ScanCodeActivity); the scanning settings (style, audio, mode,
 * duration, scan line) are kept but nothing reads them.
 */
package com.yxing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yxing.bean.ScanRect;

import java.io.Serializable;

public class ScanCodeConfig implements Serializable {
    static final String EXTRA_CONFIG = "com.yxing.ScanCodeConfig";

    private transient Activity activity;
    private transient Fragment fragment;

    int style;
    boolean playAudio;
    ScanRect scanRect;
    boolean scanRectLimit;
    boolean showFrame;
    int frameColor;
    int frameRadius;
    int frameWidth;
    int frameLength;
    boolean showShadow;
    int scanMode;
    long scanDuration;
    int scanBitmapId;
    int shadowColor;

    public static Builder create(Activity activity, Fragment fragment) {
        return new Builder(activity, fragment);
    }

    /** Starts the scan activity from the fragment when there is one, else from the activity. */
    public void start(Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass).putExtra(EXTRA_CONFIG, this);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public static class Builder {
        private final ScanCodeConfig config = new ScanCodeConfig();

        Builder(Activity activity, Fragment fragment) {
            config.activity = activity;
            config.fragment = fragment;
        }

        public Builder setStyle(int style) {
            config.style = style;
            return this;
        }

        public Builder setPlayAudio(boolean playAudio) {
            config.playAudio = playAudio;
            return this;
        }

        public Builder setScanRect(ScanRect scanRect, boolean limit) {
            config.scanRect = scanRect;
            config.scanRectLimit = limit;
            return this;
        }

        public Builder setShowFrame(boolean showFrame) {
            config.showFrame = showFrame;
            return this;
        }

        /** A colour resource id. */
        public Builder setFrameColor(int frameColor) {
            config.frameColor = frameColor;
            return this;
        }

        /** In dp, like the width and length below. */
        public Builder setFrameRaduis(int frameRadius) {
            config.frameRadius = frameRadius;
            return this;
        }

        public Builder setFrameWith(int frameWidth) {
            config.frameWidth = frameWidth;
            return this;
        }

        public Builder setFrameLenth(int frameLength) {
            config.frameLength = frameLength;
            return this;
        }

        public Builder setShowShadow(boolean showShadow) {
            config.showShadow = showShadow;
            return this;
        }

        public Builder setScanMode(int scanMode) {
            config.scanMode = scanMode;
            return this;
        }

        public Builder setScanDuration(long scanDuration) {
            config.scanDuration = scanDuration;
            return this;
        }

        public Builder setScanBitmapId(int scanBitmapId) {
            config.scanBitmapId = scanBitmapId;
            return this;
        }

        /** A colour resource id. */
        public Builder setShaowColor(int shadowColor) {
            config.shadowColor = shadowColor;
            return this;
        }

        public ScanCodeConfig buidler() {
            return config;
        }
    }
}

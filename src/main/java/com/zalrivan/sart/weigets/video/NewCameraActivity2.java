package com.zalrivan.sart.weigets.video;

import com.zalrivan.sart.weigets.video.listener.IUIKitCallBack;

/**
 * The same capture page with a callback of its own.
 */
public class NewCameraActivity2 extends NewCameraActivity {

    /**
     * Hides the parent's field, so setting NewCameraActivity.mCallBack does not reach this page.
     */
    public static IUIKitCallBack mCallBack;

    @Override
    protected IUIKitCallBack getCallBack() {
        return mCallBack;
    }
}

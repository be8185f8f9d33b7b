package com.zalrivan.sart.weigets.video.listener;

/**
 * Result of the capture screens (NewCameraActivity, NewCameraActivity2): onSuccess gets the path
 * of the file taken.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    /**
     * The capture pages send module "camera" and code -1 with the exception's message.
     */
    void onError(String module, int errCode, String errMsg);
}

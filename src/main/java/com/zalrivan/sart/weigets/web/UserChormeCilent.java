package com.zalrivan.sart.weigets.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class UserChormeCilent extends WebChromeClient {
    private ReceivedTitleCallback receivedTitleCallback;

    /**
     * A single receiver for title, progress and file chooser events. It is optional, since every
     * call is guarded by a null check.
     */
    public interface ReceivedTitleCallback {
        void setTitle(String title);

        void changeProgress(int newProgress);

        void showFileChose(ValueCallback<Uri[]> uris);
    }


    public UserChormeCilent(ReceivedTitleCallback receivedTitleCallback) {
        this.receivedTitleCallback = receivedTitleCallback;
    }

    /**
     * Returning true tells WebView that the app handles the chooser, so whoever receives filePath
     * is expected to deliver the result to it. Without a receiver it returns false, so WebView ends
     * the request itself.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
        if (receivedTitleCallback != null)
            receivedTitleCallback.showFileChose(filePath);
        return receivedTitleCallback != null;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (receivedTitleCallback != null)
            receivedTitleCallback.changeProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (receivedTitleCallback != null)
            receivedTitleCallback.setTitle(title);

    }


}

/*
 * JzvdStd video player that loops its clip. When playback ends it rewinds the progress displays
 * and the media to the start, plays again, and then tells an optional listener that one pass has
 * finished.
 */
package com.zalrivan.sart.weigets.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class ArtJzvd extends JzvdStd {


    private OnComplateListenner onComplateListenner;

    public ArtJzvd(Context context) {
        super(context);
    }

    public ArtJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * 播放结束会回调
     */
    @Override
    public void onAutoCompletion() {
        // The parent's completion handling is not called here, so playback never stops at the end
        // and the listener fires after every pass.
        resetPlay();
        if (onComplateListenner!=null)
        onComplateListenner.onComplete();
    }


    /**
     * 重播
     */
    private void resetPlay() {
        progressBar.setProgress(0);
        currentTimeTextView.setText("00:00");
        bottomProgressBar.setProgress(0);
        // The progress bars and time text are reset before seeking, so the controls match the
        // restarted media.
        mediaInterface.seekTo(0L);
        mediaInterface.start();
    }

    public void setOnComplateListenner(OnComplateListenner onComplateListenner) {
        this.onComplateListenner = onComplateListenner;

    }

    public  interface  OnComplateListenner{
        void onComplete();
    }


}

/*
 * JzvdStd video player with a one-call start method and an optional end-of-playback listener.
 * start sets the URL, title and media engine, picks fullscreen or normal mode from the device's
 * current orientation, then begins playing. The listener runs after the parent's completion
 * handling.
 */
package com.zalrivan.sart.weigets.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaExo;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;

public class ArtheadJzvd extends JzvdStd {


    private OnComplateListenner onComplateListenner;

    public ArtheadJzvd(Context context) {
        super(context);
    }

    public ArtheadJzvd(Context context, AttributeSet attrs) {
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
        // The parent's completion handling runs first, and the listener, when one is set, is
        // notified afterwards.
        super.onAutoCompletion();
        if (onComplateListenner!=null){

            onComplateListenner.onComplete();
        }
    }


    public void start(String videoName,String videUrl){
        // The URL is passed before the title here, which is the reverse of this method's own
        // parameter order. Fullscreen mode is chosen only when the screen is in landscape at the
        // moment of the call.
        setUp( videUrl, videoName
                , ScreenUtils.isLandscape()?JzvdStd.SCREEN_FULLSCREEN:JzvdStd.SCREEN_NORMAL, JZMediaExo.class);
        startVideo();
        onStatePlaying();
    }


    public void setOnComplateListenner(OnComplateListenner onComplateListenner) {
        this.onComplateListenner = onComplateListenner;

    }

    public  interface  OnComplateListenner{
        void onComplete();
    }


}

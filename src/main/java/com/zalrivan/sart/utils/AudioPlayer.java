/*
 * Singleton player: startPlay builds a fresh ArtMediaPlayer, prepares it asynchronously and starts
 * it once prepared. Completion, a playback error, an exception during setup, or stopPlay each
 * release the player and report to the one stored callback. mPlayer and mPlayCallback are shared
 * state that each startPlay call replaces.
 */
package com.zalrivan.sart.utils;

import android.media.MediaPlayer;

import com.zalrivan.sart.weigets.ArtMediaPlayer;

/**
 * Plays one recording at a time (a file path or an url). The callback hears true when the
 * recording played to its end, false when it was stopped or could not be played.
 */
public class AudioPlayer {

    private static final AudioPlayer sInstance = new AudioPlayer();

    private Callback mPlayCallback;
    private ArtMediaPlayer mPlayer;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void startPlay(String filePath, Callback callback) {
        // Stored before the try so that a setup failure below can still report false to this
        // caller.
        mPlayCallback = callback;
        try {
            mPlayer = new ArtMediaPlayer();
            mPlayer.setDataSource(filePath);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopInternalPlay();
                    onPlayCompleted(true);
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopInternalPlay();
                    onPlayCompleted(false);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener and the callback hears only false.
                    return true;
                }
            });
            // Preparation runs in the background and start happens in onPrepared, so this method
            // returns before playback begins.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("播放失败：" + e);
            stopInternalPlay();
            onPlayCompleted(false);
        }
    }

    /** Stops the recording playing now; its callback hears false. */
    public void stopPlay() {
        stopInternalPlay();
        onPlayCompleted(false);
        // Cleared after the report so that further stopPlay calls do not tell this callback false
        // again.
        mPlayCallback = null;
    }

    private void stopInternalPlay() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.release();
        mPlayer = null;
    }

    private void onPlayCompleted(boolean success) {
        if (mPlayCallback != null) {
            mPlayCallback.onCompletion(success);
        }
        mPlayer = null;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}

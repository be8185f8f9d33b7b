package com.zalrivan.sart.weigets;

import android.media.MediaPlayer;

/**
 * The app's MediaPlayer: the players ArtMediaPlayerUtils hands out and AudioPlayer plays with.
 */
public class ArtMediaPlayer extends MediaPlayer {
}

/*
 * Keeps one shared list of ArtMediaPlayer objects so that players can be paused or torn down
 * together. getMediaPlayer creates and registers each player, pause pauses every registered one,
 * and release stops and releases them all and then empties the list.
 */
package com.zalrivan.sart.utils;

import com.zalrivan.sart.weigets.ArtMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class ArtMediaPlayerUtils {

    private static ArtMediaPlayerUtils mediaUtils=null;

    private List<ArtMediaPlayer> mediaPlayers=new ArrayList<>();

    private ArtMediaPlayerUtils(){}
    public static ArtMediaPlayerUtils getInstance(){
        if (mediaUtils==null){
            mediaUtils=new ArtMediaPlayerUtils();
        }
        return mediaUtils;
    }

    public ArtMediaPlayer getMediaPlayer(){
        ArtMediaPlayer mediaPlayer=new ArtMediaPlayer();
        mediaPlayers.add(mediaPlayer);
        return mediaPlayer;
    }

    public List<ArtMediaPlayer> getMediaPlayers() {
        return mediaPlayers;
    }

    public void setMediaPlayers(List<ArtMediaPlayer> mediaPlayers) {
        this.mediaPlayers = mediaPlayers;
    }

    public  void release(){
        if (mediaPlayers!=null&&mediaPlayers.size()>0){
            for (ArtMediaPlayer mediaPlayer:mediaPlayers){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Emptying the list drops the released players, so a later release or pause does not
            // touch them again and new players start a fresh list.
            mediaPlayers.removeAll(mediaPlayers);
        }
    }

    public void pause(){
        if (mediaPlayers!=null&&mediaPlayers.size()>0){
            for (ArtMediaPlayer mediaPlayer:mediaPlayers){
                mediaPlayer.pause();
            }
        }
    }
}

/*
 * Stand-in for the ExoPlayer media engine the app passes to Jzvd.setUp as JZMediaExo.class. ExoPlayer
 * is not available here, so it plays through android.media.MediaPlayer like JZMediaSystem.
 */
package cn.jzvd;

public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}

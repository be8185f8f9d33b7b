/*
 * Stand-in for JiaoZiVideoPlayer's JZMediaInterface: the media engine a Jzvd plays through. The
 * player creates one per startVideo from the class given to setUp (constructor taking the Jzvd),
 * and the engine reports back through jzvd.onPrepared(), onAutoCompletion() and onError(what, extra).
 */
package cn.jzvd;

import android.view.Surface;

public abstract class JZMediaInterface {

    public Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** Starts preparing jzvd.jzDataSource's current url; jzvd.onPrepared() follows when ready. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}

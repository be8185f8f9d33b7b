/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (not served here), named in the scan
 * layout act_my_scan. A plain FrameLayout: there is no camera, so it shows nothing.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

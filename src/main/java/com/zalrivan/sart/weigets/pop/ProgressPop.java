/*
 * Covers the screen with a progress bar and a percentage label, which the caller updates through
 * setProgress; the constructor starts both at 0.
 */
package com.zalrivan.sart.weigets.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrivan.sart.R;

/**
 * 上传进度弹窗：covers the screen while files upload and shows the percentage.
 */
public class ProgressPop extends PopupWindow {

    private final ProgressBar pbProgress;
    private final TextView tvProgress;

    public ProgressPop(Activity activity) {
        // The three-argument PopupWindow constructor leaves this popup not focusable, unlike the
        // other popups in this package.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_progress, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pbProgress = getContentView().findViewById(R.id.pb_progress);
        tvProgress = getContentView().findViewById(R.id.tv_progress);
        setProgress(0);
    }

    /** @param progress 0..100 */
    public void setProgress(int progress) {
        pbProgress.setProgress(progress);
        // The label is plain concatenation, so 45 shows as "45%". Any value is written as given,
        // for example 150 becomes "150%".
        tvProgress.setText(progress + "%");
    }

    /** Shows the pop over the window of the given view. */
    public void showLocation(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}

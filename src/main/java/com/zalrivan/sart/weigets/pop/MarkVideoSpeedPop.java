/*
 * Lets the player pick a playback speed from five fixed rows. SPEED_IDS and SPEEDS are parallel
 * arrays, so the row at index i stands for SPEEDS[i]. A click recolours the rows so only the
 * chosen one uses the primary colour, passes that speed to the optional OnSpeedListener, and
 * closes the popup. The popup starts on 1.0x, and resetSpeed puts it back there.
 */
package com.zalrivan.sart.weigets.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrivan.sart.R;

/**
 * 倍速选择弹窗
 */
public class MarkVideoSpeedPop extends PopupWindow {

    /**
     * Must keep the same length and order as SPEEDS. Index 3 is the 1.0x row that resetSpeed
     * selects.
     */
    private static final int[] SPEED_IDS = {R.id.tv_speed_20, R.id.tv_speed_15, R.id.tv_speed_125,
            R.id.tv_speed_10, R.id.tv_speed_075};
    private static final float[] SPEEDS = {2.0f, 1.5f, 1.25f, 1.0f, 0.75f};

    private final Context mContext;
    private final TextView[] speedViews = new TextView[SPEED_IDS.length];
    private OnSpeedListener onSpeedListener;

    public MarkVideoSpeedPop(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_markvideospeed, null);
        setContentView(view);
        // 按内容测量宽高，播放器按宽高把弹窗摆在倍速按钮正上方
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(view.getMeasuredWidth());
        setHeight(view.getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        for (int i = 0; i < SPEED_IDS.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own row index.
            final int index = i;
            speedViews[i] = view.findViewById(SPEED_IDS[i]);
            speedViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (onSpeedListener != null) {
                        onSpeedListener.onSpeed(SPEEDS[index]);
                    }
                    dismiss();
                }
            });
        }
        // Highlights the 1.0x row at construction. select only changes text colours and never
        // calls the listener.
        resetSpeed();
    }

    /**
     * 恢复为1倍速
     */
    public void resetSpeed() {
        select(3);
    }

    /**
     * Colours are resolved through mContext. Any index outside 0..4 leaves every row white.
     */
    private void select(int index) {
        for (int i = 0; i < speedViews.length; i++) {
            speedViews[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.sysColorPrimary : R.color.white));
        }
    }

    public void setOnSpeedListener(OnSpeedListener onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    public interface OnSpeedListener {
        void onSpeed(float speed);
    }
}

/*
 * Player "more" menu, sized to its content, with cast-screen, clarity and share rows. The
 * constructor writes the caller's labels into the first two rows. Each row closes the popup and
 * then calls its own method on the optional OnControlListenner. Only the share row is kept as a
 * field, so that setShareVisible can hide or show it after construction.
 */
package com.zalrivan.sart.weigets.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrivan.sart.R;

/**
 * 播放器更多：投屏、清晰度、分享
 */
public class VideoPlayMorePop extends PopupWindow {

    private final TextView tvShare;
    private OnControlListenner onControlListenner;

    public VideoPlayMorePop(Context context, String castScreen, String clarity) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_videoplaymore, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        TextView tvCastScreen = view.findViewById(R.id.tv_more_castscreen);
        TextView tvClarity = view.findViewById(R.id.tv_more_clarity);
        tvShare = view.findViewById(R.id.tv_more_share);
        // The two labels are fixed for the life of this popup; no method changes them later.
        tvCastScreen.setText(castScreen);
        tvClarity.setText(clarity);

        tvCastScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three rows dismiss before calling back, so anything the listener opens
                // appears after this popup is gone.
                dismiss();
                if (onControlListenner != null) {
                    onControlListenner.onCastScreen();
                }
            }
        });
        tvClarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onControlListenner != null) {
                    onControlListenner.onShapness();
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onControlListenner != null) {
                    onControlListenner.onShare();
                }
            }
        });
    }

    /**
     * 分享只在全屏时显示
     */
    public void setShareVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the row's space in the content-sized layout.
        tvShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnControlListenner(OnControlListenner onControlListenner) {
        this.onControlListenner = onControlListenner;
    }

    public interface OnControlListenner {
        void onCastScreen();

        void onShapness();

        void onShare();
    }
}

/*
 * Slides up a full-width bottom sheet with two share rows, a copy-link row and a cancel row. Every
 * click first dismisses the popup and then routes the choice to OnShareListenner. The two share
 * rows pass a ShareUtils platform constant, copy calls copyLink, and cancel does nothing more.
 */
package com.zalrivan.sart.weigets.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.ShareUtils;

/**
 * 底部分享弹窗：微信好友、朋友圈、复制链接
 */
public class SharePop extends PopupWindow implements View.OnClickListener {

    private OnShareListenner onShareListenner;

    public interface OnShareListenner {
        /** @param platform ShareUtils.WECHAT or ShareUtils.WECHAT_MOMENTS */
        void share(String platform);

        void copyLink();
    }

    public SharePop(Context context) {
        // The four-argument constructor makes the popup focusable, so it receives key input while
        // it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background lets only the layout show. DialogBottomAnim animates showing
        // and hiding.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.DialogBottomAnim);
        View view = getContentView();
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_share_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    public void setOnShareListenner(OnShareListenner onShareListenner) {
        this.onShareListenner = onShareListenner;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the sheet is already closing before any share or copy action
        // starts.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            // There is no null check on the listener here, so setOnShareListenner must be called
            // before a share or copy row can be tapped. Cancel works without a listener.
            onShareListenner.share(ShareUtils.WECHAT);
        } else if (id == R.id.tv_share_moments) {
            onShareListenner.share(ShareUtils.WECHAT_MOMENTS);
        } else if (id == R.id.tv_share_copy) {
            onShareListenner.copyLink();
        }
    }
}

/*
 * Shows a horizontal strip of camera-angle videos in a popup as wide as the screen. Tapping an
 * entry marks that entry alone as playing, redraws the strip, tells the optional OnVideoItemClick
 * listener the tapped index, then closes. The tap handler sets the play flag on the list passed to
 * the constructor, so the caller's VideoBean objects change in place and keep that state after the
 * popup is gone.
 */
package com.zalrivan.sart.weigets.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrivan.sart.R;
import com.zalrivan.sart.bean.VideoBean;

import java.util.List;

/**
 * 视频（机位）选择弹窗
 */
public class ChangePlayListPop extends PopupWindow {

    private final ChangeVideoAdapter adapter = new ChangeVideoAdapter();
    private OnVideoItemClick onVideoItemClick;

    public ChangePlayListPop(Context context, List<VideoBean> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_changeplaylist, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible around the strip.
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView rvChangePlay = view.findViewById(R.id.rv_changeplay);
        rvChangePlay.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvChangePlay.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // 选中的视频标为正在播放
                for (int i = 0; i < list.size(); i++) {
                    // Every other entry is cleared, so at most one entry is flagged; position
                    // indexes the list given to the constructor.
                    list.get(i).setPlay(i == position);
                }
                adapter.notifyDataSetChanged();
                // The listener is optional. When set, it gets the index after the strip is redrawn
                // and before the popup closes.
                if (onVideoItemClick != null) {
                    onVideoItemClick.onVideoClcik(position);
                }
                dismiss();
            }
        });
    }

    public void setOnVideoItemClick(OnVideoItemClick onVideoItemClick) {
        this.onVideoItemClick = onVideoItemClick;
    }

    public interface OnVideoItemClick {
        void onVideoClcik(int index);
    }
}

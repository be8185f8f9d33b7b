/*
 * Shows a course's lesson list in a side popup, 300dp wide and full height, backed by
 * CourseChapterListAdapter. Tapping a lesson flags it alone as playing, redraws the list, passes
 * the lesson and its index to the optional OnVideoItemClick listener, and closes. setNewListData
 * can later replace the rows and flag the lesson being studied. Taps always act on whatever rows
 * the adapter holds at that moment.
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

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrivan.sart.R;
import com.zalrivan.sart.bean.VideoListBean;
import com.zalrivan.sart.ui.classschedule.adapter.CourseChapterListAdapter;

import java.util.List;

/**
 * 课节列表弹窗
 */
public class VideoPlayListPop extends PopupWindow {

    private final CourseChapterListAdapter adapter = new CourseChapterListAdapter();
    private OnVideoItemClick onVideoItemClick;

    public VideoPlayListPop(Context context, List<VideoListBean.TeamlessonDtoListBean> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_videoplaylist, null);
        setContentView(view);
        // dp2px converts 300dp to pixels for the screen density, for example 900px at density 3.
        setWidth(SizeUtils.dp2px(300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView rvVideoList = view.findViewById(R.id.rv_videolist);
        rvVideoList.setLayoutManager(new LinearLayoutManager(context));
        rvVideoList.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // 点击的课节标为正在学
                List<VideoListBean.TeamlessonDtoListBean> data = adapter.getData();
                // Iterates adapter.getData() rather than the constructor's list, so rows set later
                // by setNewListData are the ones updated.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPlay(i == position);
                }
                adapter.notifyDataSetChanged();
                if (onVideoItemClick != null) {
                    // data.get(position) is the tapped lesson. It is handed over before the popup
                    // closes.
                    onVideoItemClick.onVideoClcik(data.get(position), position);
                }
                dismiss();
            }
        });
    }

    /**
     * 刷新课节进度，index为正在学的课节
     */
    public void setNewListData(List<VideoListBean.TeamlessonDtoListBean> list, int index) {
        // index must lie within list, or get throws IndexOutOfBoundsException. Only this row is
        // set to true; flags already true on other rows stay true, so clearing them is left to the
        // caller's list.
        list.get(index).setPlay(true);
        adapter.setNewData(list);
    }

    public void setOnVideoItemClick(OnVideoItemClick onVideoItemClick) {
        this.onVideoItemClick = onVideoItemClick;
    }

    public interface OnVideoItemClick {
        void onVideoClcik(VideoListBean.TeamlessonDtoListBean data, int index);
    }
}

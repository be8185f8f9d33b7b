package com.zalrivan.sart.weigets.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.other.adapter.PhotoViewAdapter;

import java.util.List;

/**
 * Full-screen image viewer: the images on the pages of a ViewPager (PhotoViewAdapter), opened at a
 * given page; a tap on an image closes it.
 */
public class PhotoViewPop extends PopupWindow {

    private final Activity mActivity;
    private final ViewPager mViewPager;

    public PhotoViewPop(Activity activity) {
        // Focusable (last argument true), so the back key and outside touches go to the popup.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_photo_view, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mActivity = activity;
        this.mViewPager = getContentView().findViewById(R.id.mViewPager);
    }

    /** Shows urls (image URLs or paths) over the anchor's window, starting at page position. */
    public void setNewPotoDataAndshow(View anchor, List<String> urls, int position) {
        // A new adapter per call, so each show replaces the pages of the previous one.
        PhotoViewAdapter adapter = new PhotoViewAdapter(mActivity, urls);
        adapter.setOnPhotoClickListenner(this::dismiss);
        mViewPager.setAdapter(adapter);
        // Set after the adapter so that position refers to the new pages; ViewPager clamps it to
        // the page range.
        mViewPager.setCurrentItem(position);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}

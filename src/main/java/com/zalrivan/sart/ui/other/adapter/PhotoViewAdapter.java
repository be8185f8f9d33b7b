/*
 * Shows a list of image strings as pages: for each page, conver loads the page's string into its
 * PhotoView with Glide. A tap on any photo is forwarded to one shared listener.
 */
package com.zalrivan.sart.ui.other.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalrivan.sart.R;
import com.zalrivan.sart.base.adapter.BasePageAdapter;

import java.util.List;

public class PhotoViewAdapter extends BasePageAdapter<String> {

    /**
     * Optional and shared by all pages; it is null until setOnPhotoClickListenner is called.
     */
    private OnPhotoClickListenner onPhotoClickListenner;

    public PhotoViewAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.adapter_photoview);
    }

    @Override
    protected void conver(View view, int position, String item) {
        PhotoView photoView = view.findViewById(R.id.photoview);
        Glide.with(mContext).load(item).into(photoView);
        // The null check runs at tap time, not at bind time, so a listener set after the pages
        // were built still gets the taps.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoClickListenner != null){
                    onPhotoClickListenner.onPhotoClick();
                }
            }
        });

    }

    public void setOnPhotoClickListenner(OnPhotoClickListenner onPhotoClickListenner) {
        this.onPhotoClickListenner = onPhotoClickListenner;
    }

    public interface OnPhotoClickListenner{
        void onPhotoClick();
    }
}

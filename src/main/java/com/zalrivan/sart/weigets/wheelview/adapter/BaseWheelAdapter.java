package com.zalrivan.sart.weigets.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel adapters: the items live in mList, and subclasses build each row in bindView.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    /**
     * Starts empty, never null; subclasses fill it.
     */
    protected List<T> mList = new ArrayList<>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public final T getItem(int position) {
        // position must be in 0..getCount()-1, or List.get throws.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Final so that subclasses supply rows only through bindView.
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);
}

/*
 * Binds a list of any item type to wheel rows. Each row is a WheelItem created on demand, and its
 * text comes from the item.
 */
package com.zalrivan.sart.weigets.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrivan.sart.weigets.wheelview.widget.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context mContext;

    /**
     * 存放字符串类型
     *
     * @param context 上下文对象
     */
    public ArrayWheelAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as-is, so it must be a WheelItem for the cast below to
        // work.
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }

        WheelItem wheelItem = (WheelItem) convertView;
        T data = getItem(position);

        // A null item leaves whatever text the reused view already holds.
        if (data != null) {
            // A CharSequence is passed unchanged and keeps any styling; anything else uses
            // toString, so Integer 5 shows "5".
            if (data instanceof CharSequence) {
                wheelItem.setText((CharSequence) data);
            } else {
                wheelItem.setText(data.toString());
            }
        }
        return convertView;
    }
}

/*
 * Binds WheelData items to wheel rows, showing each item's id as an image and its name as text on
 * a reused or new WheelItem.
 */
package com.zalrivan.sart.weigets.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrivan.sart.weigets.wheelview.common.WheelData;
import com.zalrivan.sart.weigets.wheelview.widget.WheelItem;

public class SimpleWheelAdapter extends BaseWheelAdapter<WheelData> {
    private Context mContext;

    /**
     * 自定义格式数据
     *
     * @param context 上下文对象
     */
    public SimpleWheelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }

        WheelItem wheelItem = (WheelItem) convertView;
        // The base class's mList is read directly, so position must be within its size; the id is
        // passed as the image value.
        wheelItem.setImage(mList.get(position).getId());
        wheelItem.setText(mList.get(position).getName());
        return convertView;
    }
}

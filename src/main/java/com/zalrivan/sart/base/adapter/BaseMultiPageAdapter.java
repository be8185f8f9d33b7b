/*
 * Lets a pager show a different layout on each page by mapping each item's type to a layout id.
 * Subclasses register pairs with addItemLayout before any page is created. instantiateItem then
 * inflates the mapped layout, binds it through conver and adds it to the container.
 */
package com.zalrivan.sart.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseMultiPageAdapter<T extends BaseMultiPageBean> extends BasePageAdapter<T> {
    private SparseArray<Integer> layouts;

    public BaseMultiPageAdapter(Context mContext, List<T> datas) {
        super(mContext, datas, NON);
    }

    protected int getLayoutId(int position) {
        return this.layouts.get(this.datas.get(position).getItemType()).intValue();
    }

    /**
     * The map is created on the first registration, so creating pages before any call throws. A
     * type registered twice keeps its last layout.
     */
    protected void addItemLayout(int itemType, int LayoutId) {
        if (this.layouts == null) {
            this.layouts = new SparseArray<>();
        }
        this.layouts.put(itemType, LayoutId);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(this.mContext).inflate(this.layouts.get(this.datas.get(position).getItemType()).intValue(), container, false);
        conver(itemView, position, this.datas.get(position));
        container.addView(itemView);
        return itemView;
    }
}

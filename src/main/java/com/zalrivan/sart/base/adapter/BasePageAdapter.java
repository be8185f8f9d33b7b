/*
 * Backs a ViewPager with a list, inflating one shared layout per page and leaving view binding to
 * subclasses through conver. bindViewPage sets the adapter and registers a listener that passes
 * each selected position and its item to an optional callback. Pages bound with plain setAdapter
 * therefore never reach that callback. Each page's view serves as its own key object, added on
 * creation and removed on destroy.
 */
package com.zalrivan.sart.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class BasePageAdapter<T> extends PagerAdapter {
    /**
     * Means no single layout was given. The base instantiateItem throws on it, so adapters that
     * pass it must override page creation.
     */
    protected static final int NON = -1;
    protected Context mContext;
    protected List<T> datas;
    protected int layoutId;
    protected ViewPager mViewPage;
    private onPageChangeListenner<T> onPageChangeListenner;

    public BasePageAdapter(Context mContext, List<T> datas, int layoutId) {
        this.mContext = mContext;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public void bindViewPage(ViewPager viewPager) {
        this.mViewPage = viewPager;
        viewPager.setAdapter(this);
        setPageChangeListenner();
    }

    private void setPageChangeListenner() {
        this.mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The callback is read at each selection, so it can be set before or after
                // binding.
                if (BasePageAdapter.this.onPageChangeListenner != null) {
                    BasePageAdapter.this.onPageChangeListenner.onPageChange(position, BasePageAdapter.this.datas.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public boolean isViewFromObject(View view, Object o) {
        // An identity match works because instantiateItem returns the inflated view itself as the
        // key.
        return view == o;
    }

    public int getCount() {
        return this.datas.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (this.layoutId == NON) {
            throw new RuntimeException("layoutId is null");
        }
        View itemView = LayoutInflater.from(this.mContext).inflate(this.layoutId, container, false);
        conver(itemView, position, this.datas.get(position));
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract void conver(View view, int position, T data);

    public void setOnPageChangeListenner(onPageChangeListenner<T> listenner) {
        this.onPageChangeListenner = listenner;
    }

    public interface onPageChangeListenner<T> {
        void onPageChange(int position, T data);
    }
}

/*
 * Serves pages straight from the given list: getCount is its size and getItem its element, so
 * position 0 is the first fragment.
 */
package com.zalrivan.sart.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalrivan.sart.base.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager adapter with one page per fragment of the list, in list order.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment<?>> fragments;

    public HomePageAdapter(FragmentManager fm, List<BaseFragment<?>> fragments) {
        super(fm);
        // The list is kept as given and not copied, so changing it changes the pages, which the
        // pager sees only after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

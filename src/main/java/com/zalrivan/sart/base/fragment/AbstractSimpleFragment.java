/*
 * Fragment base that inflates the layout from setLayout and binds ButterKnife views into the
 * subclass. When the layout holds a v_immersion view, it applies status-bar styling to that view.
 * Hooks run in order: first the no-argument onViewCreated inside onCreateView after binding, then
 * initView from the framework's onViewCreated, so both see bound fields and mContext.
 * onDestroyView releases the binding.
 */
package com.zalrivan.sart.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.zalrivan.sart.R;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class AbstractSimpleFragment extends SupportFragment {
    protected Context mContext;
    protected View rootView;
    private Unbinder unBinder;

    protected abstract void initView();

    protected abstract void onViewCreated();

    protected abstract int setLayout();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(setLayout(), container, false);
        this.unBinder = ButterKnife.bind(this, this.rootView);
        // mContext stays null until this runs, so code that uses it must wait for view creation.
        this.mContext = getActivity();
        onViewCreated();
        initImmersionBar(this.rootView);
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initImmersionBar(View root) {
        View topView = root.findViewById(R.id.v_immersion);
        if (topView != null) {
            ImmersionBar.with(this).statusBarView(topView).keyboardEnable(true).statusBarDarkFont(isDark()).init();
        }
    }

    protected boolean isDark() {
        return true;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY is a shared placeholder and is skipped. Nulling the field makes a second
        // call a no-op.
        if (this.unBinder != null && this.unBinder != Unbinder.EMPTY) {
            this.unBinder.unbind();
            this.unBinder = null;
        }
    }
}

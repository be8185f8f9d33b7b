/*
 * Stand-in for Fragmentation's SupportFragment: a Fragment that keeps its host activity in
 * _mActivity and calls onLazyInitView the first time it becomes visible.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        _mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (!isHidden()) {
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            lazyInit();
        }
    }

    /**
     * Only hide/show starts this here; Fragmentation also takes setUserVisibleHint and a hidden
     * parent fragment into account.
     */
    private void lazyInit() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** Called once, the first time the fragment is shown. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }
}

package com.zalrivan.sart.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.other.activity.WebActivity;
import com.zalrivan.sart.utils.CheckUtil;

import java.util.regex.Pattern;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens: sets the layout from setLayout(), binds ButterKnife views, then calls
 * initView(). Page-by-page lists start at page 1 with pages of 10, as in BaseFragment.
 */
public abstract class BaseActivity<T> extends SupportActivity {
    /**
     * Null until the subclass assigns it, as MainActivity does in initView.
     */
    protected T mPresenter;
    public Context mContext;
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * refreshType 0 is the first load, 1 a pull-to-refresh (getRefresh), 2 a load-more
     * (getLoadMore).
     */
    protected int refreshType = 0;
    /** The text button at the right of the common toolbar; null in layouts without the toolbar. */
    protected TextView common_toolbar_right_tv;

    protected abstract int setLayout();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The order matters: content first, then the status bar, then ButterKnife, which needs the
        // inflated views, then initView.
        setContentView(setLayout());
        ImmersionBar.with(this).statusBarDarkFont(isDark()).init();
        ButterKnife.bind(this);
        // findViewById gives null when the layout has no such view.
        common_toolbar_right_tv = findViewById(R.id.common_toolbar_right_tv);
        initView();
    }

    protected boolean isDark() {
        return true;
    }

    /** Status-bar text in white, for screens with a dark top. */
    protected void setWhiteFont() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /** The window shrinks above the soft keyboard instead of being covered by it. */
    protected void softKeyboardAdaptive() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Title of the common toolbar; its back arrow closes the screen. */
    protected void setToolbar(String title) {
        ((TextView) findViewById(R.id.common_toolbar_title)).setText(title);
        findViewById(R.id.common_toolbar_back).setOnClickListener(v -> finish());
    }

    protected boolean checkRegex(Pattern pattern, String text) {
        // The whole text must match, not just a part of it; null never matches.
        return text != null && pattern.matcher(text).matches();
    }

    public String getIntentString(String key) {
        Bundle bundle = getIntent().getExtras();
        // Gives "" only when there are no extras at all. With extras that lack the key,
        // bundle.getString gives null.
        return bundle == null ? "" : bundle.getString(key);
    }

    public int getIntentInt(String key) {
        return getIntentInt(key, false);
    }

    public int getIntentInt(String key, boolean defaultLess0) {
        Bundle bundle = getIntent().getExtras();
        // With defaultLess0 the default is -1, so callers can tell an absent extra from a real 0.
        return bundle == null ? defaultLess0 ? -1 : 0 : bundle.getInt(key, defaultLess0 ? -1 : 0);
    }

    protected int getResourceColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    protected Drawable getResouceDrawable(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    public void toast(Object msg) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg.toString());
    }

    protected void showToast(String msg) {
        // A null or empty message shows no toast.
        if (CheckUtil.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /** Runs r on the UI thread once the window's views are laid out. */
    public void post(Runnable r) {
        getWindow().getDecorView().post(r);
    }

    protected void getRefresh() {
        // A refresh goes back to page 1.
        this.pageNum = 1;
        this.refreshType = 1;
    }

    protected void getLoadMore() {
        // After a refresh (page 1), the first load-more asks for page 2, the next for page 3.
        this.pageNum++;
        this.refreshType = 2;
    }

    protected void openH5WebView(String uriPath) {
        openWebView(String.format("%s%s", "https://h5.app.example/#/", uriPath));
    }

    protected void openWebView(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A negative requestCode means no result is expected. The overloads without one pass -1.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        gotoActivity(cls, bundle, -1);
    }

    protected void gotoActivity(Class<?> cls, int requestCode) {
        gotoActivity(cls, null, requestCode);
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null, -1);
    }
}

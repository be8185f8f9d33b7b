/*
 * Layers shared helpers over the simple fragment base. They cover typed reads of the host
 * activity's intent extras with fallbacks, resource and toast shortcuts, and paging counters for
 * refresh and load-more. They also cover navigation to the main, web and login screens or any
 * activity, a login gate, window dimming and clipboard copy. The type parameter only types
 * mPresenter, which this class never assigns. Helpers that use _mActivity need the fragment
 * attached.
 */
package com.zalrivan.sart.base.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.ui.other.activity.LoginByVcodeV2Activity;
import com.zalrivan.sart.ui.other.activity.WebActivity;
import com.zalrivan.sart.utils.CheckUtil;
import com.zalrivan.sart.utils.PhoneNumberAuthUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseFragment<T> extends AbstractSimpleFragment {
    protected T mPresenter;
    /**
     * Paging state for subclasses: getRefresh sets pageNum to 1 and refreshType to 1, and
     * getLoadMore adds one to pageNum and sets refreshType to 2. A refreshType of 0 means neither
     * has run yet. Starting from a refresh, two load-mores request page 3.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;
    protected int refreshType = 0;

    @Override
    protected void onViewCreated() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public String getIntentString(String key) {
        Bundle bundle = _mActivity.getIntent().getExtras();
        // With no extras at all this returns an empty string. With extras that lack the key,
        // Bundle.getString returns null, so callers may see either.
        return bundle == null ? "" : bundle.getString(key);
    }

    public int getIntentInt(String key) {
        return getIntentInt(key, false);
    }

    public int getIntentInt(String key, boolean defaultLess0) {
        Bundle bundle = _mActivity.getIntent().getExtras();
        // The same fallback covers both no extras and a missing key: -1 when defaultLess0 is true,
        // else 0. For example, a missing key with true returns -1.
        return bundle == null ? defaultLess0 ? -1 : 0 : bundle.getInt(key, defaultLess0 ? -1 : 0);
    }

    public float getIntentFloat(String key) {
        Bundle bundle = _mActivity.getIntent().getExtras();
        if (bundle == null) {
            return 0.0f;
        }
        return bundle.getFloat(key);
    }

    public boolean getIntentBoolean(String key) {
        Bundle bundle = _mActivity.getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        return bundle.getBoolean(key);
    }

    public long getIntentLong(String key) {
        Bundle bundle = _mActivity.getIntent().getExtras();
        if (bundle == null) {
            return 0;
        }
        return bundle.getLong(key);
    }

    protected int getResourceColor(int id) {
        return ContextCompat.getColor(_mActivity, id);
    }

    protected Drawable getResouceDrawable(int id) {
        return ContextCompat.getDrawable(_mActivity, id);
    }

    public Drawable getResourceImage(int drawable) {
        return getResources().getDrawable(drawable);
    }

    protected String getResouceString(int string) {
        return _mActivity.getResources().getString(string);
    }

    public void toast(Object msg) {
        // msg.toString() throws on null. Unlike showToast, this centers the toast and does not
        // skip empty text.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg.toString());
    }

    protected void getRefresh() {
        this.pageNum = 1;
        this.refreshType = 1;
    }

    protected void getLoadMore() {
        this.pageNum++;
        this.refreshType = 2;
    }

    public void toMain() {
        Intent intent = new Intent(_mActivity, MainActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("position", 0);
        ActivityUtils.startActivity(intent);
    }

    protected void showToast(String msg) {
        // Text that CheckUtil.isNotEmpty rejects is dropped without any message.
        if (CheckUtil.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    protected void showToast(int msg) {
        showToast(getString(msg));
    }

    protected void openH5WebView(String uriPath) {
        Intent intent = new Intent(_mActivity, WebActivity.class);
        // uriPath is joined to the fixed H5 base address with no separator added.
        intent.putExtra("url", String.format("%s%s", "https://h5.app.example/#/", uriPath));
        ActivityUtils.startActivity(intent);
    }

    protected void openWebView(String url) {
        Intent intent = new Intent(_mActivity, WebActivity.class);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(intent);
    }

    protected void openTitleWebView(String title, String url) {
        Intent intent = new Intent(_mActivity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ActivityUtils.startActivity(intent);
    }

    public void toQuickLogin() {
        PhoneNumberAuthHelper authHelper = PhoneNumberAuthUtils.getInstance().initPhoneNumberAuth(this._mActivity);
        // Tries one-tap number login with a 5000 timeout when the auth helper reports the
        // environment usable; otherwise it opens the verification-code login screen.
        if (authHelper.checkEnvAvailable()) {
            authHelper.getLoginToken(this._mActivity, 5000);
        } else {
            ActivityUtils.startActivity(this._mActivity, LoginByVcodeV2Activity.class);
        }
    }

    protected boolean checkState2Login() {
        // Returns true only if already logged in. Otherwise it starts the same flow as
        // toQuickLogin and returns false, so the caller should stop the guarded action.
        if (AppManager.isLogin()) {
            return true;
        }
        PhoneNumberAuthHelper authHelper = PhoneNumberAuthUtils.getInstance().initPhoneNumberAuth(this._mActivity);
        if (authHelper.checkEnvAvailable()) {
            authHelper.getLoginToken(this._mActivity, 5000);
            return false;
        }
        ActivityUtils.startActivity(this._mActivity, LoginByVcodeV2Activity.class);
        return false;
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this._mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1.0 clears FLAG_DIM_BEHIND. Any other value, such as 0.5, sets that flag
        // together with the window alpha.
        if (bgAlpha == 1.0f) {
            this._mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this._mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this._mActivity.getWindow().setAttributes(lp);
    }

    public void copy(String content) {
        ((ClipboardManager) this._mActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", content));
        toast("已复制到剪切板");
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        // Uses mContext, which is set in onCreateView, so this must run after the view is created.
        intent.setClass(this.mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A negative code starts the activity plainly, while zero or more starts it for a result
        // sent to this fragment's onActivityResult. The overloads below pass -1 and a null bundle
        // as their "none" values.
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

/*
 * Wires LoginByVcodeV2Activity's views and clicks. The constructor looks up each required view in
 * the source tree, assigns six of them to the activity's fields, and gives six clickable views a
 * listener that forwards to onViewClicked. The click views are also kept here so that unbind can
 * detach their listeners. unbind clears the activity's fields and these references, and it can
 * succeed only once.
 */
package com.zalrivan.sart.ui.other.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivan.sart.R;

public class LoginByVcodeV2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private LoginByVcodeV2Activity target;

    /**
     * These click views are held only so that unbind can remove their listeners.
     */
    private View tvNextView;
    private View ivLoginByWechatView;
    private View ivLoginByWeiboView;
    private View llAreaCodeView;
    private View tvPrivacyAgreementView;
    private View tvUserAgreementView;

    public LoginByVcodeV2Activity_ViewBinding(LoginByVcodeV2Activity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public LoginByVcodeV2Activity_ViewBinding(final LoginByVcodeV2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string names the field in that error.
        target.etPhoneemail = Utils.findRequiredViewAsType(source, R.id.et_phoneemail, "field 'etPhoneemail'", AppCompatEditText.class);
        target.tvArecode = Utils.findRequiredViewAsType(source, R.id.tv_arecode, "field 'tvArecode'", AppCompatTextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayoutCompat.class);
        View view;
        // tv_next is both a field and a click target, so it is found as a plain View first, then
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", AppCompatTextView.class);
        tvNextView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread runs, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
        // These views have no field; they are looked up only to attach the same forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_loginbywechat, "method 'onViewClicked'");
        ivLoginByWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_loginbyweibo, "method 'onViewClicked'");
        ivLoginByWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_areacode, "method 'onViewClicked'");
        llAreaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacyagreement, "method 'onViewClicked'");
        tvPrivacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_useragreement, "method 'onViewClicked'");
        tvUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByVcodeV2Activity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected while the activity lives
        // on.
        target.etPhoneemail = null;
        target.tvArecode = null;
        target.llBottom = null;
        target.tvNext = null;
        target.tvTitle = null;
        target.tvTips = null;

        // Removing the listeners breaks the link from each view back to target, which the
        // anonymous listeners hold.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivLoginByWechatView.setOnClickListener(null);
        ivLoginByWechatView = null;
        ivLoginByWeiboView.setOnClickListener(null);
        ivLoginByWeiboView = null;
        llAreaCodeView.setOnClickListener(null);
        llAreaCodeView = null;
        tvPrivacyAgreementView.setOnClickListener(null);
        tvPrivacyAgreementView = null;
        tvUserAgreementView.setOnClickListener(null);
        tvUserAgreementView = null;
    }
}

/*
 * Confirm dialog with a title, a message and submit and cancel buttons; it reports which button
 * was pressed to an OnCloseListener and then dismisses itself. Constructors and the chained
 * setters only store values. onCreate, run by the first show, inflates the layout, and initView
 * copies those values into the views once. Calls such as setPositiveButton, setNegativeButton and
 * hideCancelView therefore have to come before that first show to change what is displayed.
 */
package com.zalrivan.sart.weigets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.CheckUtil;

/**
 * 自定义弹窗
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private String title;
    private String content;
    /**
     * May be null, as with the protected constructor; onClick checks it before calling.
     */
    private OnCloseListener listener;
    private String positiveName;  //肯定
    private String negativeName;  //否定
    private TextView contentTxt;
    /**
     * Set by hideCancelView and read only in onCreate, where it hides the cancel button.
     */
    private boolean isHideCancelView;
    private Context mContext;

    public CommonDialog(Context context, OnCloseListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    public CommonDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog_below);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialog_below);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog(Context context, int numContent, OnCloseListener listener) {
        super(context, R.style.dialog_below);
        this.mContext = context;
        // The number is shown as its decimal text, so 5 becomes "5".
        this.content = String.valueOf(numContent);
        this.listener = listener;
    }

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        // This runs at first show and overrides an earlier setCanCancel(true); to allow
        // outside-touch cancelling, call setCanCancel after show.
        setCanceledOnTouchOutside(false);
        initView();
        if (isHideCancelView) {
            cancelTxt.setVisibility(View.GONE);
        }
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        contentTxt = findViewById(R.id.content);

        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // The title view keeps the layout's own text when title is null or empty, whereas content
        // is always written.
        if (CheckUtil.isNotEmpty(title)) {
            titleTxt.setText(title);
        }
        contentTxt.setText(content);
        // Button captions change only when a non-empty name was given; otherwise the layout's
        // labels stay.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons call the listener before dismissing, so the listener runs while the dialog
        // is still showing; confirm is false for cancel and true for submit.
        switch (v.getId()) {
            case R.id.cancel: {
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
            }
            break;
            case R.id.submit: {
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
            }
            break;
        }
    }

    /**
     * 弹窗按钮点击后关闭弹窗的监听
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * 隐藏取消按钮，并且不可以取消弹窗
     */
    public CommonDialog hideCancelView() {
        isHideCancelView = true;
        // Keeps the window an application window (apps may not add system alerts); the window is
        // typed before show, and back and outside touches no longer close the dialog.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return this;
    }

    /**
     * 设置是否可以点击弹窗以外区域取消弹窗
     *
     * @param cancel
     * @return
     */
    public CommonDialog setCanCancel(boolean cancel) {
        // Returns this so calls can be chained; as onCreate resets outside-touch cancelling,
        // enabling it only takes effect after the first show.
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置是否可以点击手机返回键取消弹窗
     *
     * @param finish
     * @return
     */
    public CommonDialog setCanFinish(boolean finish) {
        setCancelable(finish);
        return this;
    }
}

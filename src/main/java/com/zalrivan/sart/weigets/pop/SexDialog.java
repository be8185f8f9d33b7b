/*
 * Bottom dialog with male, female and cancel rows, built on BaseDialog with the layout returned by
 * getLayoutResId. The rows are looked up right after super, so BaseDialog's constructor must
 * already have set that layout. Clicks go through the single onClick below.
 */
package com.zalrivan.sart.weigets.pop;

import android.content.Context;
import android.view.View;

import com.zalrivan.sart.R;
import com.zalrivan.sart.weigets.dialog.BaseDialog;

/**
 * 底部选择性别弹窗：男 "M"、女 "F"、取消
 */
public class SexDialog extends BaseDialog implements View.OnClickListener {

    private OnSexClickListenner onSexClickListenner;

    public interface OnSexClickListenner {
        /** @param sex "M" or "F" */
        void onSexClick(String sex);
    }

    public SexDialog(Context context) {
        super(context);
        findViewById(R.id.tv_sex_man).setOnClickListener(this);
        findViewById(R.id.tv_sex_woman).setOnClickListener(this);
        findViewById(R.id.tv_sex_cancel).setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_sex;
    }

    public void setOnSexClickListenner(OnSexClickListenner onSexClickListenner) {
        this.onSexClickListenner = onSexClickListenner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only cancel closes the dialog. After a choice the dialog stays open, so closing it is up
        // to the listener.
        if (id == R.id.tv_sex_cancel) {
            dismiss();
        } else if (onSexClickListenner != null) {
            // Any id other than the man row maps to "F". Only the three rows registered in the
            // constructor can reach this method.
            onSexClickListenner.onSexClick(id == R.id.tv_sex_man ? "M" : "F");
        }
    }
}

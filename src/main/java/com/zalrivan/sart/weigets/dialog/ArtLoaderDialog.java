/*
 * Loading dialog that outside touches cannot close, with an animated loading view and an optional
 * caption. The constructors set the style, the outside-touch behaviour and the window dim.
 * onCreate inflates the layout, fills in the caption and finds the animated view. show and dismiss
 * then start and cancel that view's animation.
 */
package com.zalrivan.sart.weigets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.CheckUtil;
import com.zalrivan.sart.weigets.ArtLodingView;

public class ArtLoaderDialog extends AppCompatDialog {

    /**
     * Caption text; it stays null with the single-argument constructor, which leaves the layout's
     * own text in place.
     */
    private String text;
    private ArtLodingView artLodingView;

    public ArtLoaderDialog(@NonNull Context context) {
        super(context, R.style.Dialog_CustomDialog);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0);//用于背景变暗 参数0-1
        }
    }

    public ArtLoaderDialog(@NonNull Context context, String text) {
        super(context, R.style.Dialog_CustomDialog);
        setCanceledOnTouchOutside(false);
        this.text = text;
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0);//用于背景变暗 参数0-1
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_artloader, null);
        setContentView(view);
        if (CheckUtil.isNotEmpty(text)) {
            AppCompatTextView appCompatTextView = view.findViewById(R.id.text);
            // The caller's text is shown with a fixed suffix appended.
            appCompatTextView.setText(text + "\u2026\u2026");
        }

        artLodingView = view.findViewById(R.id.artloding);

    }

    @Override
    public void show() {
        super.show();
        // The first super.show() runs onCreate, so artLodingView has already been looked up here;
        // the null check covers a layout that lacks the view.
        if (artLodingView != null)
            artLodingView.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (artLodingView != null)
            artLodingView.cancel();
    }
}

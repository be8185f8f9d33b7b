/*
 * Base for dialogs that take up the whole screen; subclasses supply the layout id. The
 * constructors mirror BaseDialog: they set the content view, width, outside-touch cancelling,
 * gravity and a matching window animation through the window's attributes object. onStart runs on
 * every show and stretches the window to match the parent in both directions. It also sets
 * fullscreen flags and the panel window type and consumes the system window insets. Because
 * onStart runs after the constructors, its full-size layout replaces the width set by
 * setWidthPercent.
 */
package com.zalrivan.sart.weigets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalrivan.sart.R;

/**
 * 自定义dialog，全屏显示
 */
public abstract class FullScreenDialog extends Dialog {
        /**
         * Called from the constructors before subclass field initializers run, so it should return
         * a constant resource id.
         */
        public abstract int getLayoutResId();

        
        /**
         * The window's own attributes object, read first in each constructor because setGravity
         * and setWidthPercent write to it.
         */
        private WindowManager.LayoutParams mParams;

        public FullScreenDialog(Context context) {
            this(context, R.style.style_dialog_fuzzy);
        }

        public FullScreenDialog(Context context, int themeResId) {
            super(context, themeResId);
            mParams = getWindow().getAttributes();
            setCanCancel(true);
            setGravity(Gravity.BOTTOM);
            setContentView(getLayoutResId());
            setWidthPercent(1);
            setAnimation(R.style.DialogBottomAnim);
        }

        /**
         * 可选，顶部，中间，底部
         *
         * @param place
         * @param context
         */
        public FullScreenDialog(int place, Context context) {
            super(context, R.style.style_dialog_fuzzy);
            mParams = getWindow().getAttributes();
            setCanCancel(true);
            setContentView(getLayoutResId());
            setWidthPercent(1);
            setDialogPlace(place);
        }

        /**
         * 位置
         *
         * @param place
         * @param context
         */
        public FullScreenDialog(int place, Context context, int themeResId) {
            super(context, themeResId);
            mParams = getWindow().getAttributes();
            setCanCancel(true);
            setContentView(getLayoutResId());
            setWidthPercent(1);
            setDialogPlace(place);
        }

        /**
         * 0 selects top, 1 centre and any other value bottom, each with its own window animation.
         */
        private void setDialogPlace(int place) {
            if (place == 0) {
                setGravity(Gravity.TOP);
                setAnimation(R.style.DialogTopmAnim);
            } else if (place == 1) {
                setGravity(Gravity.CENTER);
                setAnimation(R.style.DialogCentreAnim);
            } else {
                setGravity(Gravity.BOTTOM);
                setAnimation(R.style.DialogBottomAnim);
            }
        }

        public void setCanCancel(boolean isCanceledOnTouchOutside) {
            super.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }

        public void setCanCancelBack(boolean isCanceledOnTouchOutside) {
            setCancelable(isCanceledOnTouchOutside);
        }

        public void setGravity(int gravity) {
            mParams.gravity = gravity;
            onWindowAttributesChanged(mParams);
        }

        public void setWidthPercent(float percent) {
            mParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * percent);
            getWindow().setAttributes(mParams);
        }

        public void setAnimation(int res) {
            getWindow().setWindowAnimations(res);
        }

        @Override
        protected void onStart() {
            super.onStart();
            Window window = getWindow();
            // hide the status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The panel type shows this window on top of the application window it is attached to.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sets both width and height to match the parent, replacing the pixel width computed
            // in the constructor.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // The listener replaces the decor view's inset handling and consumes the system window
            // insets, so its children get none to pad for the system bars; it is installed only
            // from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        return insets.consumeSystemWindowInsets();
                    }
                });
            }
        }
    }

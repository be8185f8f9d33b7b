/*
 * Base for dialogs whose subclasses supply a layout id. Every constructor sets the content view
 * from that id, sizes the window to the full screen width, allows cancelling by outside touch and
 * picks a gravity with a matching window animation. mParams holds the window's attributes object;
 * setGravity and setWidthPercent change it and push it back, so it must be read before either is
 * called, as each constructor does first. place 0 puts the dialog at the top, 1 in the centre, and
 * any other value at the bottom.
 */
package com.zalrivan.sart.weigets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalrivan.sart.R;

/**
 * 继承基础Dialog，重写得到布局
 */
public abstract class BaseDialog extends Dialog{

    /**
     * Called from the constructors before any subclass field initializers have run, so
     * implementations should return a constant resource id rather than read their own fields.
     */
    public abstract int getLayoutResId();

    private WindowManager.LayoutParams mParams;  //LayoutParams设置窗体大小，gravity属性
        
    public BaseDialog(Context context) {
        this(context, R.style.style_dialog_fuzzy);
    }

    /**
     * 初始化，设置基础属性，dialog处于底部，动画从底部进入
     * @param context
     * @param themeResId
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mParams = getWindow().getAttributes();
        setCanCancel(true);  //设置可取消
        setGravity(Gravity.BOTTOM);  //设置位置
        setContentView(getLayoutResId());  //设置布局
        setWidthPercent(1);  //设置占屏幕宽度比例
        setAnimation(R.style.DialogBottomAnim);  //设置动画
    }

    /**
     * 可选，0顶部 1中间 2底部
     * @param place
     * @param context
     */
    public BaseDialog(int place, Context context) {
        super(context, R.style.style_dialog_fuzzy);
        mParams = getWindow().getAttributes();
        setCanCancel(true);  //设置可取消
        setContentView(getLayoutResId());  //设置布局
        setWidthPercent(1);  //设置占屏幕宽度比例
        setDialogPlace(place);
    }

    /**
     * 位置，0顶部 1中间 2底部，自定义dialog位置和样式
     * @param place
     * @param context
     */
    public BaseDialog(int place, Context context,int themeResId) {
        super(context, themeResId);
        mParams = getWindow().getAttributes();
        setCanCancel(true);  //设置可取消
        setContentView(getLayoutResId());  //设置布局
        setWidthPercent(1);  //设置占屏幕宽度比例
        setDialogPlace(place);
    }

    private void setDialogPlace(int place) {
        if(place==0){
            setGravity(Gravity.TOP);
            setAnimation(R.style.DialogTopmAnim);
        }else if(place==1){
            setGravity(Gravity.CENTER);
            setAnimation(R.style.DialogCentreAnim);
        }else {
            setGravity(Gravity.BOTTOM);
            setAnimation(R.style.DialogBottomAnim);
        }
    }

    //设置可取消
    public void setCanCancel(boolean isCanceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    //设置可取消
    public void setCanCancelBack(boolean isCanceledOnTouchOutside) {
        setCancelable(isCanceledOnTouchOutside);
    }

    //设置位置
    public void setGravity(int gravity) {
        mParams.gravity = gravity;
        onWindowAttributesChanged(mParams);
    }

    //设置占屏幕宽度比例
    public void setWidthPercent(float percent) {
        // The width comes from the whole display's pixel width: on a 1080 px wide screen, 1 gives
        // 1080 and 0.8 gives 864.
        mParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * percent);
        getWindow().setAttributes(mParams);
    }

    //设置动画
    public void setAnimation(int res) {
        getWindow().setWindowAnimations(res);
    }

}

/*
 * A MagicIndicator tab title. onSelected and onDeselected swap its colour between selectedColor
 * and normalColor and, where that size is above zero, its text size in sp. Colours that were never
 * set stay 0, which is transparent. onLeave and onEnter do nothing, so the title changes in one
 * step rather than gradually during a scroll.
 */
package com.zalrivan.sart.weigets.customview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title for MagicIndicator: a single-line text that takes the selected colour and size when
 * its page is selected, and the normal ones otherwise. Sizes are in sp.
 */
public class TextPageTitle extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    private float textSelectSize;
    private float textUnSelectSize;

    public TextPageTitle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextSelectSize(float textSelectSize) {
        this.textSelectSize = textSelectSize;
    }

    public void setTextUnSelectSize(float textUnSelectSize) {
        this.textUnSelectSize = textUnSelectSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // A selected size of zero or less leaves the current text size unchanged.
        if (textSelectSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSelectSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        if (textUnSelectSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textUnSelectSize);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}

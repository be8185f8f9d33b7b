package com.zalrivan.sart.weigets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton that a tap on the checked button unchecks again (a plain RadioButton stays
 * checked). In a RadioGroup the group's checked-change listener then fires with this button's id
 * while isChecked() is false.
 */
public class InvertRadioButton extends AppCompatRadioButton {

    public InvertRadioButton(Context context) {
        super(context);
    }

    public InvertRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvertRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}

package com.zalrivan.sart.weigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton that a tap on the checked button unchecks again (a plain RadioButton stays
 * checked). In a RadioGroup the group's check is cleared: its checked-change listener fires with
 * this button's id while isChecked() is false, then with -1, and a next tap checks it again.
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
        // Clearing through the group resets its checked id to -1 along with this button.
        if (isChecked() && getParent() instanceof RadioGroup) {
            ((RadioGroup) getParent()).clearCheck();
        } else {
            // Outside a group, or when unchecked, the button flips like a checkbox.
            setChecked(!isChecked());
        }
    }
}

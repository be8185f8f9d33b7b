/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), not served here: a
 * dialog at the bottom of the screen with 取消 / 确定 and a year-month-day picker limited to the
 * builder's range. 确定 hands the picked day to the OnTimeSelectListener and closes; 取消 closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows a bottom-aligned dialog with cancel and confirm labels above a platform DatePicker that is
 * limited to the builder's range. Confirm copies the stored date and sets only its year, month and
 * day from the picker, so the time of day carries over. It keeps that as the day to reopen on,
 * dismisses, then calls the listener with a null view. Cancel only dismisses.
 */
public class TimePickerView {

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final Calendar date;

    public TimePickerView(Context context, final OnTimeSelectListener listener, int submitColor, int cancelColor,
                          Calendar startDate, Calendar endDate, Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setPadding(padding, padding, padding, padding);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit.setGravity(Gravity.END);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        root.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = (Calendar) TimePickerView.this.date.clone();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                TimePickerView.this.date.setTimeInMillis(picked.getTimeInMillis());
                dialog.dismiss();
                listener.onTimeSelect(picked.getTime(), null);
            }
        });
    }

    /** Opens the picker on the last picked day (the builder's date at first). */
    public void show() {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}

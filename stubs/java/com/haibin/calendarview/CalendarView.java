/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView), not served here: a
 * view usable in XML that shows one week (Sunday first) under a weekday bar. Days in
 * setSchemeDate's map get a dot in their scheme colour. Tapping a day selects it; scrolling to
 * another week selects today if it is in that week, else the week's first day, and tells the
 * listeners (select with isClick false, week change, month change when the selected day's month
 * differs). Only the members the app calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK_BAR = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BACKGROUND = 0xFFE6E6E6;

    private final TextView[] dayViews = new TextView[7];
    private final List<Calendar> week = new ArrayList<>();
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's CalendarView, this stub reads none of its own XML attributes, such as
     * week start or month/week mode, and always shows one Sunday-first week.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        LinearLayout days = new LinearLayout(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setText(WEEK_BAR[i]);
            label.setGravity(Gravity.CENTER);
            bar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            final TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, padding, 0, padding);
            final int index = i;
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(week.get(index), true);
                }
            });
            dayViews[i] = dayView;
            days.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        fillWeek(today);
        selected = toCalendar(today);
        draw();
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** The seven days shown, Sunday first. */
    public List<Calendar> getCurrentWeekCalendars() {
        return new ArrayList<>(week);
    }

    public void scrollToCurrent() {
        showWeek(java.util.Calendar.getInstance());
    }

    /**
     * This always moves one week. The library moves a month when its month view is showing.
     */
    public void scrollToNext() {
        showWeek(dayAfterWeekStart(7));
    }

    public void scrollToPre() {
        showWeek(dayAfterWeekStart(-7));
    }

    /** Marks the days whose yyyyMMdd key is in the map; replaces earlier marks. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates;
        draw();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    private java.util.Calendar dayAfterWeekStart(int days) {
        Calendar first = week.get(0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(first.getYear(), first.getMonth() - 1, first.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** Shows the week holding day and selects today if it is in that week, else its first day. */
    private void showWeek(java.util.Calendar day) {
        String oldFirst = week.get(0).toString();
        fillWeek(day);
        String today = toCalendar(java.util.Calendar.getInstance()).toString();
        Calendar toSelect = week.get(0);
        for (Calendar c : week) {
            if (c.toString().equals(today)) {
                toSelect = c;
            }
        }
        select(toSelect, false);
        if (!oldFirst.equals(week.get(0).toString()) && weekChangeListener != null) {
            weekChangeListener.onWeekChange(getCurrentWeekCalendars());
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar old = selected;
        selected = calendar;
        draw();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
        if ((old.getYear() != calendar.getYear() || old.getMonth() != calendar.getMonth())
                && monthChangeListener != null) {
            monthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
        }
    }

    private void fillWeek(java.util.Calendar day) {
        java.util.Calendar c = (java.util.Calendar) day.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        week.clear();
        for (int i = 0; i < 7; i++) {
            week.add(toCalendar(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Calendar toCalendar(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private void draw() {
        String today = toCalendar(java.util.Calendar.getInstance()).toString();
        for (int i = 0; i < 7; i++) {
            Calendar day = week.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day.getDay()));
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                int start = text.length();
                text.append("\n•");
                // The dot is drawn opaque whatever alpha the scheme colour carries.
                text.setSpan(new ForegroundColorSpan(Color.BLACK | scheme.getSchemeColor()),
                        start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dayViews[i].setText(text);
            dayViews[i].setTypeface(null, day.toString().equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            dayViews[i].setBackgroundColor(day.toString().equals(selected.toString()) ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /** Not called by this stand-in, which has no date range. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}

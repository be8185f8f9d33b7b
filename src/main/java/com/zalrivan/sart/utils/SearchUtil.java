package com.zalrivan.sart.utils;

import com.zalrivan.sart.bean.CalendarListBean;

import java.util.List;

/**
 * Searches in sorted lists.
 */
public class SearchUtil {

    /**
     * Binary search for the day whose chapterDate equals date. The list must be sorted by
     * chapterDate, ascending. Returns null when no day matches.
     */
    public static CalendarListBean.RowsBean calendarBinarySearch(List<CalendarListBean.RowsBean> list, Long date) {
        int low = 0;
        // An empty list gives high = -1, so the loop is skipped and null returned.
        int high = list.size() - 1;
        while (low <= high) {
            // Unsigned shift keeps the midpoint right even when low + high overflows int.
            int mid = (low + high) >>> 1;
            long midDate = list.get(mid).getChapterDate();
            // date must not be null; unboxing it throws NullPointerException. With equal dates in
            // the list, any one of them may be returned.
            if (midDate < date) {
                low = mid + 1;
            } else if (midDate > date) {
                high = mid - 1;
            } else {
                return list.get(mid);
            }
        }
        return null;
    }
}

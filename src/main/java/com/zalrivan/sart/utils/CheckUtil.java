package com.zalrivan.sart.utils;

import java.util.List;

/**
 * Null-or-empty checks for strings and lists.
 */
public class CheckUtil {

    public static boolean isEmpty(String s) {
        // A string of only spaces counts as not empty.
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True when the list has entries. */
    public static boolean isListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        // Same result as isListNotNull: false for null and for an empty list.
        return isListNotNull(list);
    }
}

package com.zalrivan.sart.utils;

import java.util.Locale;

/**
 * Number formatting.
 */
public class NumberUtils {

    /**
     * Seconds as minutes:seconds, two digits each, e.g. 200 gives "03:20"; minutes are not
     * capped at 59 (3700 gives "61:40").
     */
    public static String secondToMMss(int second) {
        // Negative input keeps its sign in both parts, e.g. -200 gives "-3:-20".
        return String.format(Locale.ROOT, "%02d:%02d", second / 60, second % 60);
    }
}

/*
 * Compares dotted numeric version strings segment by segment and reports whether the new one is
 * higher, through a lazily created shared instance.
 */
package com.zalrivan.sart.utils;

/**
 * description：比较app版本大小工具类
 */
public class AppVersionComparedUtils {
    private AppVersionComparedUtils() {
    }

    private static AppVersionComparedUtils appVersionComparedUtils;

    public static AppVersionComparedUtils getInstance() {
        if (appVersionComparedUtils == null) {
            appVersionComparedUtils = new AppVersionComparedUtils();
        }
        return appVersionComparedUtils;
    }

    /**
     * 比较版本
     *
     * @param curVersion 当前版本
     * @param newVersion 新版本
     * @return 结果
     */
    public boolean compareVersion(String curVersion, String newVersion) {
        // 相等
        if (curVersion.equals(newVersion)) {
            return false;
        }
        String[] version1Array = curVersion.split("\\.");
        String[] version2Array = newVersion.split("\\.");

        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // The loop below stops at the first differing segment and leaves the current-minus-new
        // difference in diff. For example, 1.10 against 1.9 gives 10 - 9 = 1, so the result is
        // false. A non-numeric segment throws NumberFormatException.
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }

        // All shared segments match, so extra segments decide: 1.2 against 1.2.1 returns true, a
        // positive extra on the current side returns false, and zero extras, as in 1.0 against 1,
        // return false.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return false;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return true;
                }
            }
            return false;
        } else {
            return diff < 0;
        }
    }
}

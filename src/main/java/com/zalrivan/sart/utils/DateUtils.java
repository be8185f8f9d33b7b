/*
 * Converts between epoch-millisecond timestamps, formatted date strings and human-readable
 * durations, and shifts or compares times by whole days or calendar fields. Every method is static
 * and creates its own SimpleDateFormat or Calendar on each call, so no formatter object is shared
 * between calls. Formatting uses the default time zone and locale, except where a locale is
 * passed. The day-shift and relative-time methods render through timeStamp2Date, and isToday and
 * isThisMonth compare formatted strings through isThisTime. Parse failures mostly become 0, "" or
 * null instead of being thrown; dateToStamp is the exception and throws.
 */
package com.zalrivan.sart.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * No method here reads this field; each one repeats the pattern as a literal.
     */
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * @param pass        值传 1：相当于减1
     * @param currentTime 时间戳
     * @return
     */
    public static String getAFewDaysAgo(int pass, long currentTime) {
        // A day is taken as exactly 86,400,000 ms, so across a daylight-saving change the
        // wall-clock hour moves. The 24L makes the product long, so a large pass cannot overflow
        // int. Pass 2 subtracts 172,800,000 ms, and a result at or before epoch 0 formats as "".
        return timeStamp2Date(currentTime - pass * 24L * 60 * 60 * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same shift as getAFewDaysAgo, but the raw millis are returned as a boxed Long instead of a
     * string.
     */
    public static Long getAFewDaysAgoDate(int pass, long currentTime) {
        return (currentTime - pass * 24L * 60 * 60 * 1000);
    }


    /**
     * Adds pass whole days of 86,400,000 ms each; a negative pass moves the time backwards.
     */
    public static Long getAFewDaysLaterDate(int pass, long currentTime) {
        return (currentTime + pass * 24L * 60 * 60 * 1000);
    }

    /**
     * @param pass        值传 1：相当于加1
     * @param currentTime 时间戳
     * @return
     */
    public static String getAFewDaysLater(int pass, long currentTime) {
        // The forward counterpart of getAFewDaysAgo; the time is shifted first and then formatted.
        return timeStamp2Date(currentTime + pass * 24L * 60 * 60 * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; on a parse failure 0 is returned, as
     * in the two-argument form.
     */
    public static long getStringToDate(String time) {
        long newTime = 0L;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // SimpleDateFormat is lenient by default, so day 30 of February rolls into March
            // instead of failing. Trailing text after a full match is ignored.
            newTime = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    public static long getStringToDate(String dataString, String dateFormat) {
        long date = 0L;
        try {
            // An invalid pattern throws IllegalArgumentException, which escapes because only
            // ParseException is caught.
            SimpleDateFormat stringToDate = new SimpleDateFormat(dateFormat);
            date = stringToDate.parse(dataString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String timeStamp2Date(String millis, String format) {
        // The literal text "null" is treated like a missing value. Any other input must be decimal
        // millis, because Long.valueOf throws NumberFormatException otherwise. Unlike the long
        // overload, 0 and negative values are formatted.
        if (millis == null || millis.isEmpty() || millis.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date((Long.valueOf(millis))));
    }

    public static String timeStamp2Date(long millis, String format) {
        // Zero and negative timestamps both give "", so an unset 0 shows as blank.
        if (millis <= 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date((millis)));
    }

    /**
     * Only the date part is read, so the result is midnight of that day in the default time zone,
     * returned as decimal millis.
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 结束时间是否大于开始时间
     */

    public static boolean compareTime(long startTime, long endTime) {
        Date sDate = TimeUtils.millis2Date(startTime);
        Date eDate = TimeUtils.millis2Date(endTime);
        // The comparison is strict, so equal start and end give false.
        return (eDate.getTime() > sDate.getTime() ? true : false);
    }

    /**
     * 比较时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param min       几分钟
     * @return
     */

    public static boolean compareTimeByMin(long startTime, long endTime, int min) {
        // The end's year, then its month, then its day of month is tested against the start's;
        // each test looks only at its own field. Minutes are compared only when none of those
        // three fields is larger on the end side.
        Calendar fCalendar = Calendar.getInstance();
        Date firstDate = TimeUtils.millis2Date(startTime);
        fCalendar.setTime(firstDate);

        Calendar scalendar = Calendar.getInstance();
        Date sdate = TimeUtils.millis2Date(endTime);
        scalendar.setTime(sdate);
        if (scalendar.get(Calendar.YEAR) > fCalendar.get(Calendar.YEAR)) {//跨年
            return true;
        } else if (scalendar.get(Calendar.MONTH) > fCalendar.get(Calendar.MONTH)) {//跨月
            return true;
        } else if (scalendar.get(Calendar.DAY_OF_MONTH) > fCalendar.get(Calendar.DAY_OF_MONTH)) {//跨日
            return true;
        } else {//同一天
            Date eDate = TimeUtils.millis2Date(endTime);
            Date sDate = TimeUtils.millis2Date(startTime);
            // Whole minutes, truncated: ends 90 seconds apart give 1, so min 2 is not met. An end
            // before the start gives a negative diff, which fails any positive min.
            int diff = (int) ((eDate.getTime() - sDate.getTime()) / (60 * 1000));//相差的分钟数
            return diff >= min;
        }
    }

    /**
     * 处理时间
     *
     * @param crateTime
     * @param currentTime
     * @return
     */
    public static String handleDate(long crateTime, long currentTime) {

        // The format depends on the calendar distance from currentTime. A different year or month,
        // or a day two or more back in the same month, gives the full date. The same day gives
        // only the time, and the previous day gives month and day.
        Calendar cCalendar = Calendar.getInstance();
        Date cDate = TimeUtils.millis2Date(crateTime);
        cCalendar.setTime(cDate);
        Calendar calendar = Calendar.getInstance();

        Date date = TimeUtils.millis2Date(currentTime);
        calendar.setTime(date);
        if (calendar.get(Calendar.YEAR) != cCalendar.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != cCalendar.get(Calendar.MONTH)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            return simpleDateFormat.format(new java.util.Date(crateTime));
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH) == cCalendar.get(Calendar.DAY_OF_MONTH)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                return simpleDateFormat.format(new java.util.Date(crateTime));
            } else {
                // With current day 15, a creation day of 14 gives 1 and the short form. A creation
                // day of 16 gives -1, which falls to the full date.
                int diff = calendar.get(Calendar.DAY_OF_MONTH) - cCalendar.get(Calendar.DAY_OF_MONTH);//相差的天数
                if (diff == 1) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
                    return simpleDateFormat.format(new java.util.Date(crateTime));
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    return simpleDateFormat.format(new java.util.Date(crateTime));
                }
            }

        }
    }

    public static String timeStampFormat(long time, long crrentDate) {
        String timeStr = String.valueOf(time / 1000);
        if (CheckUtil.isEmpty(timeStr)) {

            return "未知";
        }
        // Both values are cut to whole seconds before the difference is taken.
        long cTime = crrentDate / 1000;
        LogUtil.e("现在的时间：" + cTime + ":开始时间" + timeStr);
        long rel = Long.parseLong(timeStr);
        // For example, 59 s gives "刚刚", 125 s gives "2分钟前", 7200 s gives "2小时前", 3 days gives "3天前
        // HH:mm", and 7 days or more gives the full date. A future time has a negative elapsed
        // value and gives "刚刚".
        long elapsed = cTime - rel;

        if (elapsed < 60) {
            return "刚刚";
        }
        if (elapsed < 60 * 60) {
            return elapsed / 60 + "分钟前";
        }
        if (elapsed < 24 * 60 * 60) {
            return elapsed / (60 * 60) + "小时前";
        }
        if (elapsed < 7 * 24 * 60 * 60) {
            return elapsed / (24 * 60 * 60) + "天前 " + timeStamp2Date(time, "HH:mm");
        }

        return timeStamp2Date(time, "yyyy年MM月dd日 HH:mm");
    }


    public static String getDaysBySeconds(int seconds) {
        // Whole days in the seconds, padded to two digits: 200000 s gives "02", and 100 days stays
        // "100".
        int day = seconds / 60 / 24 / 60;
        if (day < 10) {
            return String.format("%s%s", "0", day);
        }
        return String.valueOf(day);
    }


    public static String getHoursBySeconds(int seconds) {
        int day = seconds / 60 / 24 / 60;
        // Total hours minus the hours in whole days leaves the hour within the day: 200000 s is 55
        // h minus 48, which gives "07".
        int hours = seconds / 3600 - (24 * day);
        if (hours < 10) {
            return String.format("%s%s", "0", hours);
        }
        return String.valueOf(hours);
    }

    public static String getMinBySeconds(int seconds) {
        // 200000 s is 3333 minutes; 3333 % 60 is 33, giving "33".
        int min = seconds / 60 % 60;
        if (min < 10) {
            return String.format("%s%s", "0", min);
        }
        return String.valueOf(min);
    }

    public static String getSecondBySeconds(int seconds) {
        //剩余秒数
        int sc = seconds % 60;
        // 200000 % 60 is 20, giving "20"; values under 10 get a leading zero.
        if (sc < 10) {
            return String.format("%s%s", "0", sc);
        }
        return String.valueOf(sc);
    }

    public static String getDaysBySecondsNews(int millis) {
        // Input is millis, and an int holds about 24.8 days of millis at most, so the day count
        // never exceeds 24.
        int day = millis / (24 * 60 * 60 * 1000);
        if (day < 10) {
            return String.format("%s%s", "0", day);
        }
        return String.valueOf(day);
    }


    public static String getMinBySecondsNews(int millis) {
        int day = millis / (24 * 60 * 60 * 1000);
        int hours = millis / (60 * 60 * 1000);
        int temp = day * 24;
        // hours - temp is the hour within the day, so this subtracts the minutes of whole days and
        // whole hours. For 5,000,000 ms: day 0, hours 1, minutes 83, so 83 - 0 - 60 = 23, giving
        // "23".
        int min = millis / (60 * 1000) - temp * 60 - (hours - temp) * 60;
        if (min < 10) {
            return String.format("%s%s", "0", min);
        }
        return String.valueOf(min);
    }

    public static String getHoursBySecondsNews(int millis) {
        int day = millis / (24 * 60 * 60 * 1000);
        // 5,000,000 ms is 1 whole hour, with no whole day subtracted, giving "01".
        int hours = millis / (60 * 60 * 1000) - (24 * day);
        if (hours < 10) {
            return String.format("%s%s", "0", hours);
        }
        return String.valueOf(hours);
    }

    public static String getSecondBySecondsNews(int millis) {
        int day = millis / (24 * 60 * 60 * 1000);
        int hours = millis / (60 * 60 * 1000);
        int temp = day * 24;
        int min = millis / (60 * 1000);
        //剩余秒数
        int sc = millis / 1000 - temp * 60 * 60 - (hours - temp) * 60 * 60 - (min - temp * 60 - (hours - temp) * 60) * 60;
        if (sc < 10) {
            return String.format("%s%s", "0", sc);
        }
        return String.valueOf(sc);
    }

    /**
     * 分钟转成时间
     *
     * @return
     */
    public static String getTimeByMinutes(int minutes) {
        // Minutes of 24 hours or more wrap into the day, so 1500 gives "01:00".
        int hours = minutes / 60; // 0到24
        int min = minutes % 60;// 0到60
        String minTemp = "";
        String hoursTemp = "";
        String data = "";
        // 分
        if ((min >= 0) && (min < 10)) {
            minTemp = "0" + min;
        } else {
            minTemp = "" + min;
        }

        // 小时
        if ((hours >= 0) && (hours < 10)) {
            hoursTemp = "0" + hours;
        } else if ((hours >= 10) && (hours < 24)) {
            hoursTemp = "" + hours;
        } else if (hours >= 24) {
            hoursTemp = (hours % 24 < 10 ? "0" : "") + hours % 24;
        }
        return (hoursTemp + ":" + minTemp);
    }


    /**
     * On a parse failure "" is returned.
     */
    public static String getWeek(String dateString) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // Only a "yyyy-MM-dd" prefix is read; the time of day is set to midnight.
            cal.setTime(dateFormater.parse(dateString));

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String week = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one of these tests
        // matches.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }

    /**
     * 获取两个日期之间的间隔天数
     *
     * @return
     */
    public static String getDateNum(long endTime) {
        SimpleDateFormat time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = time1.format(new Date(System.currentTimeMillis()));
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long dateNum = 0L;
        try {
            // Both times go through a second-precision string, which drops milliseconds. An
            // endTime of 0 or less formats as "", its parse throws, and the catch leaves "0".
            Date d2 = simpleDateFormat.parse(timeStamp2Date(endTime, "yyyy-MM-dd HH:mm:ss"));
            Date d1 = simpleDateFormat.parse(s);
            // Division truncates toward zero: 36 hours ahead gives 1, and 36 hours back gives -1.
            dateNum = (d2.getTime() - d1.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {

        }
        return dateNum + "";
    }

    /**
     * @param time 秒数
     */

    public static String formatTimeS(long time) {
        StringBuffer sb = new StringBuffer();
        // Hours appear from one hour on; under an hour the result is "MM:SS".
        if (time >= 3600) {
            // Hours are not wrapped, so 90000 s gives "25:00:00".
            long hours = time / 3600;
            //H:M:S:
            sb.append(hours < 10 ? "0" + hours : "" + hours).append(":");
            //取余 分钟 -> M
            int m = (int) (time % 3600 / 60);
            changeSeconds(time, m, sb);
        } else {
            //取余 分钟
            int m = (int) (time % 3600 / 60);
            changeSeconds(time, m, sb);
        }
        return sb.toString();
    }

    /**
     * @param time 刚接收的时间
     * @param m    取余得到的 分钟
     * @param sb   StringBuffer型
     */
    private static void changeSeconds(long time, int m, StringBuffer sb) {
        // 3725 s gives "01:" from the caller, then m 2 and s 5, for "01:02:05".
        sb.append(m < 10 ? "0" + m : "" + m).append(":");
        //取余 秒 S
        int s = (int) (time % 3600 % 60);
        sb.append(s < 10 ? "0" + s : "" + s);
    }

    /***
     * 判断时间戳按给定格式是否与当前时间相同
     * @param timeStamp 时间戳
     * @param pattern 时间格式
     * @return boolean
     */
    private static boolean isThisTime(long timeStamp, String pattern) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        // Both times are formatted with the same pattern, so they match whenever they agree on the
        // pattern's fields in the default time zone.
        if (param.equals(now)) {
            return true;
        }
        return false;
    }


    public static boolean isThisWeek(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        // The same week number less than 7 days away is this week; the same number in another
        // year is not.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        long now = calendar.getTimeInMillis();
        calendar.setTime(new Date(timeStamp));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // WEEK_OF_YEAR follows the default locale's week rules, and the absolute difference lets
        // times later this week count too.
        if (paramWeek == currentWeek && Math.abs(timeStamp - now) < 7 * 24 * 60 * 60 * 1000L) {
            return true;
        }
        return false;
    }

    public static String dataOne(String time){
        // Fields are separated by dashes, including the time fields.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String re_time = null;
        try {
            Date d1 = simpleDateFormat.parse(time);

            long l = d1.getTime();
            String str = String.valueOf(l);
            // The first 10 digits equal the seconds value only while the millis string has 13
            // digits; on any failure null is returned.
            re_time = str.substring(0, 10);//毫秒时间戳截取前10位，得到秒级时间戳
        } catch (Exception e) {
            e.printStackTrace();
        }

        return re_time;
    }

    public static boolean isToday(long timeStamp) {
        // True when the timestamp falls on the current calendar day in the default time zone.
        return isThisTime(timeStamp, "yyyy-MM-dd");
    }

    public static boolean isThisMonth(long timeStamp) {
        // True when year and month both match now, so the same month of another year is false.
        return isThisTime(timeStamp, "yyyy-MM");
    }
}

/*
 * Parsing, formatting and comparing date strings and timestamps in the default time zone. Every
 * call builds its own formatter, so no formatter state is shared. The parsing helpers return null,
 * "", 0 or the current time on bad input instead of throwing. Timestamp strings are read as
 * seconds or milliseconds by their digit count.
 */
package com.velsabex.community.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtils {

    /**
     * SimpleDateFormat is mutable and not thread-safe, so a fresh one per call avoids sharing it
     * between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** 按格式解析，失败返回 null */
    public static Date getDate(String date, String pattern) {
        try {
            // parse reads from the start and ignores trailing text, and default lenient mode rolls
            // out-of-range fields over instead of failing.
            return format(pattern).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 按格式解析成 Calendar，解析失败为当前时间 */
    public static Calendar getCalendarDate(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date d = getDate(date, pattern);
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar;
    }

    /** Date 按格式输出 */
    public static String getTime(Date date, String pattern) {
        // Unlike the parsers, this has no fallback: a null date or an invalid pattern throws.
        return format(pattern).format(date);
    }

    /** 秒数转成 分:秒，如 65 -> 01:05 */
    public static String getTime(int seconds) {
        // Minutes are not capped at 59: 3600 gives "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 时间戳字符串转 Date：10 位以内按秒，更长按毫秒；不是数字返回 null */
    private static Date fromStamp(String stamp) {
        try {
            long value = Long.parseLong(stamp.trim());
            // The length is counted after trimming: "1500" has 4 characters and gives 1,500,000
            // ms, while a 13-digit value is used as milliseconds unchanged.
            return new Date(stamp.trim().length() <= 10 ? value * 1000L : value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** 秒级时间戳（如 createtime）转成 yyyy-MM-dd HH:mm，无效时返回 "" */
    public static String timet(String seconds) {
        return dateToString(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 时间戳（秒或毫秒）按格式输出，无效时返回 "" */
    public static String dateToString(String stamp, String pattern) {
        Date date = fromStamp(stamp);
        return date == null ? "" : format(pattern).format(date);
    }

    /** 日期字符串换格式，如 yyyy-MM-dd -> yyyy年MM月dd日；解析不了原样返回 */
    public static String dateFormat(String date, String fromPattern, String toPattern) {
        Date d = getDate(date, fromPattern);
        // A null input gives "", and an unparsable one comes back unchanged.
        return d == null ? (date == null ? "" : date) : format(toPattern).format(d);
    }

    /** 明天，yyyy-MM-dd */
    public static String getTomoData() {
        return getDayTime(1, Calendar.DATE, "yyyy-MM-dd");
    }

    /** 当前时间在 field（Calendar.YEAR 等）上加 amount 后按格式输出 */
    public static String getDayTime(int amount, int field, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into higher fields, so adding one DATE on the last day of a month
        // moves into the next month.
        calendar.add(field, amount);
        return format(pattern).format(calendar.getTime());
    }

    /** 当前本地时间按格式输出 */
    public static String getLocalTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /** 今天，yyyy-MM-dd */
    public static String getSysTimeStr() {
        return getLocalTime("yyyy-MM-dd");
    }

    /** 当前系统时间按格式输出 */
    public static String getSysTimeStr(String pattern) {
        return getLocalTime(pattern);
    }

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String getSysTimeStr2() {
        return getLocalTime("yyyy-MM-dd HH:mm:ss");
    }

    /** 日期字符串按格式转成秒数，解析不了为 0 */
    public static long getSecondsFromDate(String date, String pattern) {
        Date d = getDate(date, pattern);
        // Integer division drops the milliseconds; a failed parse gives 0, which cannot be told
        // apart from the epoch itself.
        return d == null ? 0 : d.getTime() / 1000;
    }

    /** 秒数转成 yyyy-MM-dd */
    public static String getDateFromSeconds(String seconds) {
        return dateToString(seconds, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm 转成秒级时间戳字符串，解析不了返回 "" */
    public static String getSTime(String time) {
        Date d = getDate(time, "yyyy-MM-dd HH:mm");
        return d == null ? "" : String.valueOf(d.getTime() / 1000);
    }

    /** 日期 first 是否晚于 second（yyyy-MM-dd） */
    public static boolean isDateBigger(String first, String second) {
        Date d1 = getDate(first, "yyyy-MM-dd");
        Date d2 = getDate(second, "yyyy-MM-dd");
        // If either string fails to parse, the result is false.
        return d1 != null && d2 != null && d1.after(d2);
    }

    /** 日期（yyyy-MM-dd）是否不早于今天加 day 天 */
    public static boolean compareNowTime(String date, int day) {
        Date d = getDate(date, "yyyy-MM-dd");
        // Formatting and parsing again drops the time of day, so the limit is midnight of today
        // plus day and the test is by calendar day: day = 0 accepts today.
        Date limit = getDate(getDayTime(day, Calendar.DATE, "yyyy-MM-dd"), "yyyy-MM-dd");
        return d != null && !d.before(limit);
    }
}

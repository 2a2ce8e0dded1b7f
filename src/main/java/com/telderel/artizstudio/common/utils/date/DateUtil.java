/*
 * Formats and parses dates with a new SimpleDateFormat in Locale.CHINA on each call, so no
 * formatter instance is shared. StringToString tries the fixed server patterns in order through
 * parse, takes the first match and reformats it. date2TimeStamp parses with the single pattern it
 * is given.
 */
package com.telderel.artizstudio.common.utils.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    /**
     * 服务端可能返回的日期格式
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy.MM.dd"
    };

    private static final String[] EN_MONTHS = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    private static final String[] CN_MONTHS = {
            "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
    };

    public static String getFormatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    public static String DateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把服务端的日期字符串转成指定格式，无法解析时原样返回
     */
    public static String StringToString(String date, String pattern) {
        Date parsed = parse(date);
        // Example: "2019/05/03" fails the dash patterns and the two slash patterns with times,
        // then matches "yyyy/MM/dd", and with "MM-dd" it becomes "05-03". "abc" comes back
        // unchanged, and null comes back as "".
        return parsed == null ? (date == null ? "" : date) : DateToString(parsed, pattern);
    }

    /**
     * 日期字符串转毫秒时间戳（字符串），无法解析时为 "0"
     */
    public static String date2TimeStamp(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "0";
        }
        try {
            // This format keeps the default lenient parsing, so out-of-range fields roll over
            // instead of failing; text after a matching prefix is ignored.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * 取日期的某个字段，如 Calendar.MONTH（0 起）、Calendar.DAY_OF_MONTH
     */
    public static int getInteger(Date date, int calendarField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(calendarField);
    }

    /**
     * 英文月份简写，参数为 Calendar.MONTH 的值（0 为一月）
     */
    public static String getEnMonth(int calendarMonth) {
        return calendarMonth >= 0 && calendarMonth < EN_MONTHS.length ? EN_MONTHS[calendarMonth] : "";
    }

    /**
     * 中文月份，参数为月份数（1 为一月）
     */
    public static String getCnMonth(int month) {
        // Example: 12 maps to index 11, the last entry; 0 and 13 give "".
        return month >= 1 && month <= CN_MONTHS.length ? CN_MONTHS[month - 1] : "";
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects values such as month 13, so the parse fails and the loop
            // moves on to the next pattern.
            format.setLenient(false);
            try {
                // The first pattern that parses wins, so order matters: parse ignores trailing
                // text, and "yyyy-MM-dd" placed first would accept "2019-05-03 10:20:30" and drop
                // the time.
                return format.parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}

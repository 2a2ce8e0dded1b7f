/*
 * Formats a duration by treating it as milliseconds after the epoch in GMT; with a zero offset,
 * the clock fields read as elapsed hours, minutes and seconds.
 */
package com.telderel.artizstudio.common.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时长格式化
 */
public class TimeUtils {

    /**
     * 毫秒时长按格式显示，如 65000 毫秒按 "mm:ss" 为 "01:05"
     */
    public static String getTime(long durationMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(durationMillis));
    }
}

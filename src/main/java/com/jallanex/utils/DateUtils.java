/*
 * Turns millisecond timestamps into display strings for lists and chats. The timestamp methods
 * each pick a pattern and call format. They choose between relative text, time of day or a full
 * date by comparing the timestamp with the device clock, while formatDuration works on a plain
 * second count.
 */
package com.jallanex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类,时间参数均为毫秒
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 2017-07-14
     */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 2017-07-14 10:20
     */
    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 相对时间:刚刚、x分钟前、x小时前、x天前,超过 7 天显示日期
     */
    public static String formatTime(long millis) {
        // A future timestamp gives a negative diff and is shown as the just-now text.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors, so 119 000 ms ago reads as 1 minute.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(millis);
    }

    /**
     * 消息时间:今天显示时分,今年显示月日时分,更早显示日期
     */
    public static String formatMessageTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return formatDate(millis);
        }
        // Reached only within the same year, so an equal day-of-year means the same calendar day.
        if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return format(millis, "HH:mm");
        }
        return format(millis, "MM-dd HH:mm");
    }

    /**
     * 语音时长(秒):20" 或 1'05"
     */
    public static String formatDuration(int seconds) {
        if (seconds < 60) {
            return seconds + "\"";
        }
        // Example: 65 seconds gives 1'05", with the remainder padded to two digits.
        return seconds / 60 + "'" + String.format(Locale.CHINA, "%02d", seconds % 60) + "\"";
    }
}

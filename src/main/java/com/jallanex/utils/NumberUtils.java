/*
 * Parses strings from server fields into numbers after trimming surrounding whitespace. Every
 * alias forwards to one of the four parse methods, each of which turns any failure into zero, so
 * an absent or bad value cannot be told apart from a real 0.
 */
package com.jallanex.utils;

/**
 * 数字解析工具类:null 或非数字的字符串返回 0
 */
public class NumberUtils {

    public static int parseInt(String str) {
        try {
            // A null str throws NullPointerException at trim, which is caught below; so is an
            // overflowing value such as 3000000000, giving 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String str) {
        try {
            // Double.parseDouble also accepts forms such as 1e3 or NaN, which pass through as
            // numbers.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 金额等数值(单位:分)
     */
    public static double parseNumber(String str) {
        return parseDouble(str);
    }

    /**
     * 服务器时间(秒)
     */
    public static long parseTime(String str) {
        return parseLong(str);
    }

    /**
     * 版本号字符串即 versionCode
     */
    public static int parseVersionCode(String str) {
        return parseInt(str);
    }

    public static int toInt(String str) {
        return parseInt(str);
    }

    public static long toLong(String str) {
        return parseLong(str);
    }

    public static double toDouble(String str) {
        return parseDouble(str);
    }

    public static float toFloat(String str) {
        return parseFloat(str);
    }
}

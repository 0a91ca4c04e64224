/*
 * Null-safe string checks, plus a null-to-empty conversion for display text; formatText, clean,
 * toDisplayText and toSafeString return exactly what nullToEmpty returns.
 */
package com.jallanex.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只含空白字符时为空白
     */
    public static boolean isBlank(String str) {
        // trim removes characters up to U+0020, so a string of only spaces, tabs or newlines
        // counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 用于显示的文本:null 转为空串
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String formatText(String str) {
        return nullToEmpty(str);
    }

    public static String clean(String str) {
        return nullToEmpty(str);
    }

    public static String toDisplayText(String str) {
        return nullToEmpty(str);
    }

    public static String toSafeString(String str) {
        return nullToEmpty(str);
    }
}

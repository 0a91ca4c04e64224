/*
 * Caches home screen data, a per-user type pop-up list and per-country data as strings in
 * preferences. Each string is paired with a boolean flag key, and a getter returns the stored
 * string only when its flag is true; otherwise it returns null. The per-user and per-country
 * entries put the user id or the country code into both key names.
 */
package com.jallanex.utils;

import android.content.Context;

/**
 * 首页数据请求时 ，存储 或 获取 ，缓存数据
 */
public class HomeCache {

    /**
     * 设置 （缓存）获取 首页 获取 数据
     */
    public static void saveHomeData(Context context, String data) {
        // The flag is written next to the data; getHomeData checks it first and treats a missing
        // flag as nothing cached.
        PreferenceUtils.putBoolean(context, "Home_Data_First", true);
        PreferenceUtils.putString(context, "Home_Data", data);
    }

    /**
     * 设置 （缓存）获取 首页 获取 专家数据
     */
    public static void saveHomeExpert(Context context, String data) {
        PreferenceUtils.putBoolean(context, "Home_Expert_First", true);
        PreferenceUtils.putString(context, "Home_Expert", data);
    }

    /**
     * 设置 （缓存）获取 首页 获取 Cycle 数据
     */
    public static void saveHomeCycle(Context context, String data) {
        PreferenceUtils.putBoolean(context, "Home_Cycle_First", true);
        PreferenceUtils.putString(context, "Home_Cycle", data);
    }

    // 获取 缓存 首页数据
    public static String getHomeData(Context context) {
        // The flag defaults to false, so before any save this returns null without reading the
        // data key.
        boolean isFirst = PreferenceUtils.getBoolean(context, "Home_Data_First", false);
        if (isFirst) {
            return PreferenceUtils.getString(context, "Home_Data", null);
        } else {
            return null;
        }
    }

    // 获取 缓存 首页专家数据
    public static String getHomeExpert(Context context) {
        // Same flag-then-data scheme as getHomeData, with the expert keys.
        boolean isFirst = PreferenceUtils.getBoolean(context, "Home_Expert_First", false);
        if (isFirst) {
            return PreferenceUtils.getString(context, "Home_Expert", null);
        } else {
            return null;
        }
    }

    // 获取 缓存 首页 Cycle 数据
    public static String getHomeCycle(Context context) {
        // Same scheme with the Cycle keys.
        boolean isFirst = PreferenceUtils.getBoolean(context, "Home_Cycle_First", false);
        if (isFirst) {
            return PreferenceUtils.getString(context, "Home_Cycle", null);
        } else {
            return null;
        }
    }

    /* ======================================================================= */

    /**
     * 获取类别弹出列表 （根据用户进行缓存处理）
     */
    public static String getTypePopList(Context context) {
        // Example: user id "42" reads "Type_Pop_List_First_Expert_42" and then
        // "Type_Pop_List_Expert_42"; each user has separate entries.
        String userId = UserUtils.getCurrentUserId(context);
        if (!StringUtils.isEmpty(userId)) {
            boolean isFirst = PreferenceUtils.getBoolean(context, "Type_Pop_List_First_Expert_" + userId, false);
            if (isFirst) {
                return PreferenceUtils.getString(context, "Type_Pop_List_Expert_" + userId, null);
            }
        }
        return null;  // 当未登陆或数据未进行保存时，返回Null
    }

    /**
     * 设置 用户类别弹出列表 数据 到缓存中
     */
    public static void saveTypePopList(Context context, String data) {
        // Data that StringUtils.isEmpty reports as empty is stored as "", so after a save the
        // getter returns "" rather than null.
        if (StringUtils.isEmpty(data)) {
            data = "";
        }

        String userId = UserUtils.getCurrentUserId(context);
        // When no user id is available nothing is saved, which matches getTypePopList returning
        // null in that case.
        if (!StringUtils.isEmpty(userId)) {
            // Logs the whole data string at error level with an empty tag.
            LogUtils.logError("", "--data -- " + data);
            PreferenceUtils.putBoolean(context, "Type_Pop_List_First_Expert_" + userId, true);
            PreferenceUtils.putString(context, "Type_Pop_List_Expert_" + userId, data);
        }
    }

    /* ======================================================================= */

    /**
     * 设置 国家数据 到缓存中
     */
    public static void saveCountryData(Context context, String countrycode, String data) {
        if (StringUtils.isEmpty(data)) {
            data = "";
        }

        // An empty country code saves nothing, so getCountryData with that code keeps returning
        // null.
        if (!StringUtils.isEmpty(countrycode)) {
            PreferenceUtils.putBoolean(context, "Country_Data_First_Expert_" + countrycode, true);
            PreferenceUtils.putString(context, "Country_Data_Expert_" + countrycode, data);
        }
    }

    /**
     * 获取国家数据 （根据国家代码进行缓存处理）
     */
    public static String getCountryData(Context context, String countryCode) {
        if (!StringUtils.isEmpty(countryCode)) {
            // The keys are built from countryCode exactly as saveCountryData builds them, so the
            // same code must be used to read back.
            boolean isFirst = PreferenceUtils.getBoolean(context, "Country_Data_First_Expert_" + countryCode, false);
            if (isFirst) {
                return PreferenceUtils.getString(context, "Country_Data_Expert_" + countryCode, null);
            }
        }
        return null;  // 当未登陆或数据未进行保存时，返回Null
    }
}

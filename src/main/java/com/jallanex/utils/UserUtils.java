/*
 * Answers who is logged in by combining two stores: the preferences flag and user id, and that
 * user's row in the local database. getUser is the gate that every accessor except getThumbUrl
 * goes through. A user counts as logged in only while their row holds a non-empty token, so
 * logging out clears the token and keeps the rest. Each accessor reads preferences and queries the
 * database again, so several calls in a row each pay for a lookup.
 */
package com.jallanex.utils;

import android.content.Context;

import com.jallanex.db.bean.UserBean;
import com.jallanex.db.dao.UserDao;

import java.sql.SQLException;
import java.util.List;

/**
 * 当前登录的专家账号:
 * 登录/注册/刷新 token 后 prefs 中 "Userid_First_JBS" 为 true,"Userid_JBS" 为用户 id,
 * 用户资料和 token 存在本地数据库 UserBean 中。
 */
public class UserUtils {

    /**
     * 最近一次登录的用户 id(退出登录后仍保留),没有时为 null
     */
    private static String getLastUserId(Context context) {
        // Unless the flag is true, any stored id is ignored.
        if (!PreferenceUtils.getBoolean(context, "Userid_First_JBS", false)) {
            return null;
        }
        return PreferenceUtils.getString(context, "Userid_JBS", null);
    }

    /**
     * 已登录时为当前用户在本地数据库中的记录,未登录时为 null
     */
    public static UserBean getUser(Context context) {
        String userId = getLastUserId(context);
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        UserBean user = new UserDao(context).queryUser(userId);
        // A row with an empty token means a logged-out user, as clearUserInfo leaves it.
        if (user == null || StringUtils.isEmpty(user.getToken())) {
            return null;
        }
        return user;
    }

    public static UserBean getLoginUser(Context context) {
        return getUser(context);
    }

    /**
     * 当前登录的用户 id,未登录时为 null
     */
    public static String getUserId(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getUserid();
    }

    public static String getCurrentUserId(Context context) {
        return getUserId(context);
    }

    public static String getLoginUserId(Context context) {
        return getUserId(context);
    }

    /**
     * 本端是专家端,专家 id 即自己的用户 id
     */
    public static String getExpertId(Context context) {
        return getUserId(context);
    }

    /**
     * 当前用户的 token,未登录时为 null
     */
    public static String getToken(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getToken();
    }

    public static boolean isLogin(Context context) {
        // Costs a preferences read and a database query on every call.
        return getUser(context) != null;
    }

    /**
     * 退出登录:删除本地保存的 token。用户 id 和资料保留,登录页用它们回填手机号和头像。
     */
    public static void clearUserInfo(Context context) {
        UserBean user = getUser(context);
        if (user != null) {
            // Afterwards getUser returns null for as long as the stored token stays empty.
            new UserDao(context).saveUser(user.getUserid(), null);
        }
    }

    public static String getNickname(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getNickName();
    }

    public static String getUserName(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getUsername();
    }

    public static String getUserThumb(Context context) {
        UserBean user = getUser(context);
        return user == null ? null : user.getThumb_s();
    }

    /**
     * 本地保存的、用这个手机号登录过的用户的小头像路径,没有时为 null
     */
    public static String getThumbUrl(Context context, String phoneNumber) {
        try {
            // Reads the table directly rather than through getUser, so it also works after logout;
            // with several matches, the first row returned wins.
            List<UserBean> users = new DatabaseHelper(context).getDao(UserBean.class).queryForEq("phoneNumber", phoneNumber);
            return users.isEmpty() ? null : users.get(0).getThumb_s();
        } catch (SQLException e) {
            return null;
        }
    }
}

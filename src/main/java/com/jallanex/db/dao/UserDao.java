/*
 * Reads and writes UserBean rows through an ORMLite Dao that the constructor gets from
 * DatabaseHelper. Each database call catches SQLException and prints it, so callers get null or no
 * effect instead of an exception. saveUser builds on queryUser and insertUser to store a token.
 */
package com.jallanex.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.jallanex.db.bean.UserBean;
import com.jallanex.utils.DatabaseHelper;

import java.sql.SQLException;

/**
 * 登录用户表的读写
 */
public class UserDao {

    private Dao<UserBean, String> dao;

    public UserDao(Context context) {
        try {
            dao = new DatabaseHelper(context).getDao(UserBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按用户 id 查找,没有时返回 null
     */
    public UserBean queryUser(String userId) {
        // A null id returns null before the Dao is used, so hasUser(null) is false.
        if (userId == null) {
            return null;
        }
        try {
            return dao.queryForId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean hasUser(String userId) {
        return queryUser(userId) != null;
    }

    public void insertUser(UserBean user) {
        try {
            // createOrUpdate adds the row when its userid is new and overwrites it otherwise.
            dao.createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用 user 替换 userId 的记录
     */
    public void updateUser(String userId, UserBean user) {
        // The id is forced to userId so the update targets that row. If no such row exists,
        // nothing is written.
        user.setUserid(userId);
        try {
            dao.update(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户的 token,本地没有此用户时新建一条
     */
    public void saveUser(String userId, String token) {
        // For example, saveUser("42", "t") with no stored row saves a bean holding only id 42 and
        // token t. If the row exists, its other columns are kept.
        UserBean user = queryUser(userId);
        if (user == null) {
            user = new UserBean();
            user.setUserid(userId);
        }
        user.setToken(token);
        insertUser(user);
    }
}

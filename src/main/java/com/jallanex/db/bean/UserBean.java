/*
 * Maps one locally saved user to a row of the ORMLite table tb_user, where each annotated field is
 * a string column. UserDao reads and writes these rows, keyed by userid.
 */
package com.jallanex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的登录用户(专家)
 */
@DatabaseTable(tableName = "tb_user")
public class UserBean {

    /**
     * userid is the primary key. UserDao's queryForId and createOrUpdate match rows on it, so a
     * second bean with the same userid replaces that row instead of adding a new one.
     */
    @DatabaseField(id = true)
    private String userid;
    @DatabaseField
    private String userKey;
    @DatabaseField
    private String token;
    @DatabaseField
    private String phoneNumber;
    @DatabaseField
    private String username;
    @DatabaseField
    private String thumb_s;
    @DatabaseField
    private String thumb_l;
    @DatabaseField
    private String nickName;
    @DatabaseField
    private String user_type;
    @DatabaseField
    private String signature;
    /**
     * Like every other column here, uuid is stored as plain text. ORMLite fills these columns from
     * the row when it reads a user back.
     */
    @DatabaseField
    private String uuid;
    /**
     * 密码的 md5
     */
    @DatabaseField
    private String password;

    /**
     * ORMLite needs this no-argument constructor to create a bean before it copies a row's columns
     * into it.
     */
    public UserBean() {
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Setting a different userid makes the bean point at another row. UserDao.updateUser relies on
     * this to choose the row it replaces.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getThumb_s() {
        return thumb_s;
    }

    public void setThumb_s(String thumb_s) {
        this.thumb_s = thumb_s;
    }

    public void setThumb_l(String thumb_l) {
        this.thumb_l = thumb_l;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

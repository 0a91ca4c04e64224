/*
 * Keeps the signed-in user's ids, credentials and profile as strings, plus user_head, the avatar
 * in parsed form. The avatar therefore exists twice: the raw text in user_thumb and the object in
 * user_head. Nothing here keeps the two in step, so setting one leaves the other unchanged, and
 * user_head stays null until something sets it.
 */
package com.jallanex.bean.user;

import java.io.Serializable;

/**
 * The user returned by login, register and token refresh. user_thumb is a string holding the
 * avatar's JSON ({"s":..,"l":..}); LoginHelper.parseLogin parses it into user_head.
 */
public class LoginBean implements Serializable {

    private String user_id;

    private String user_key;

    /**
     * This field is not transient, so Java serialization of this bean includes token and user_key
     * along with the profile fields.
     */
    private String token;

    private String cellphone;

    private String user_name;

    /**
     * Changing this value does not refresh user_head; the parse that fills user_head has to run
     * again.
     */
    private String user_thumb;

    private String nickname;

    /**
     * user_type is text and must be compared as a string.
     */
    private String user_type;

    private String signature;

    private ImageThumbBean user_head;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_type() {
        return user_type;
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

    public ImageThumbBean getUser_head() {
        return user_head;
    }

    public void setUser_head(ImageThumbBean user_head) {
        this.user_head = user_head;
    }
}

/*
 * Holds the profile fields of one user as seven strings, each with a plain getter and setter.
 * Nothing is checked or converted, and any field left unset reads as null. The class declares no
 * serialVersionUID, so adding, removing or retyping a field changes the default one, and earlier
 * serialized copies stop deserializing.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * 用户信息 of an order or product owner.
 */
public class OrderUserInfoBean implements Serializable {

    private String user_id;

    private String nickname;

    private String user_thumb;

    /**
     * This flag is kept as a string rather than a boolean, so it must be tested as text, and it
     * reads null when the reply leaves it out.
     */
    private String is_offical;

    private String is_realname;

    private String user_level;

    private String user_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public String getIs_offical() {
        return is_offical;
    }

    public void setIs_offical(String is_offical) {
        this.is_offical = is_offical;
    }

    public String getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(String is_realname) {
        this.is_realname = is_realname;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}

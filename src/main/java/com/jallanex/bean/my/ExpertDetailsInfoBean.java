/*
 * Serializable profile of one expert, used as the info part of ExpertDetailsBean. Every field
 * except img is a string as received, including counts and flags, so code that does arithmetic
 * must parse them first; Integer.parseInt throws NumberFormatException on null or non-numeric
 * text. There is no logic beyond getters and setters.
 */
package com.jallanex.bean.my;

import com.jallanex.bean.user.ImageThumbBean;

import java.io.Serializable;

public class ExpertDetailsInfoBean implements Serializable {

    private String user_id;
    private String cellphone;//手机号码
    private String user_name;//真实姓名
    private String signature;//签名
    private String user_thumb;//头像
    private String nickname;//昵称
    /**
     * Compare with "1" using equals; a null value matches neither state.
     */
    private String is_order;// 在线 ？0-下线 1-在线
    /**
     * Counts such as this one are strings, so "10" sorts before "9" when compared as text.
     */
    private String order_wait_cnt;//待处理订单
    private String order_fin_cnt;//已完成总单数
    private String fans_cnt;//粉丝
    private String remark_good_cnt;//获赞
    /**
     * industry_id and industry_name are set independently, so nothing here keeps them matching.
     */
    private String industry_id;//行业编号
    private String industry_name;//行业名称
    private String user_title;//专家头衔
    /**
     * The only field typed as another bean rather than a string; it is null until set.
     */
    private ImageThumbBean img;
    /**
     * Plain strings with no format enforced here.
     */
    private String user_background;
    private String user_intro;
    private String user_work;

    public String getUser_background() {
        return user_background;
    }

    public void setUser_background(String user_background) {
        this.user_background = user_background;
    }

    public String getUser_work() {
        return user_work;
    }

    public void setUser_work(String user_work) {
        this.user_work = user_work;
    }

    public ImageThumbBean getImg() {
        return img;
    }

    public void setImg(ImageThumbBean img) {
        this.img = img;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public String getOrder_wait_cnt() {
        return order_wait_cnt;
    }

    public void setOrder_wait_cnt(String order_wait_cnt) {
        this.order_wait_cnt = order_wait_cnt;
    }

    public String getOrder_fin_cnt() {
        return order_fin_cnt;
    }

    public void setOrder_fin_cnt(String order_fin_cnt) {
        this.order_fin_cnt = order_fin_cnt;
    }

    public String getFans_cnt() {
        return fans_cnt;
    }

    public void setFans_cnt(String fans_cnt) {
        this.fans_cnt = fans_cnt;
    }

    public String getRemark_good_cnt() {
        return remark_good_cnt;
    }

    public void setRemark_good_cnt(String remark_good_cnt) {
        this.remark_good_cnt = remark_good_cnt;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public void setUser_intro(String user_intro) {
        this.user_intro = user_intro;
    }
}

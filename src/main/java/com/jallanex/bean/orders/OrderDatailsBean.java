/*
 * Holds the header of a single order: identifiers, service and product references, status text,
 * timestamps, money and memo, plus a nested OrderDetailsInfoBean for the richer content. Its
 * fields match the order columns of OrderListBean. Because it is a top-level class, it can be
 * built through the implicit no-arg constructor without an enclosing instance. Every scalar is a
 * String with no parsing or validation, and each setter simply replaces the stored reference.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * Java serialization of this bean also writes order_detail. That works because
 * OrderDetailsInfoBean implements Serializable as well.
 */
public class OrderDatailsBean implements Serializable {

    /**
     * order_id
     * order_code
     * user_id
     * service_id
     * service_name
     * verify_result
     * order_time
     * confirm_time
     * fin_time
     * expired_time
     * pay_time
     * prod_thumb
     * money
     * origin_money
     * order_status
     * user_name
     * cellphone
     * order_status_id
     * expert_id
     */

    private String industry_id;//	行业id

    private String cur_time;        // 当前时间
    /**
     * status_memo, order_status and order_status_id are set independently. If only one setter is
     * called, the text can fall out of step with the status.
     */
    private String status_memo;//	订单状态描述

    private String order_id;

    private String order_code;

    private String user_id;

    private String service_id;

    private String service_name;

    private String verify_result;

    private String order_time;

    private String confirm_time;

    private String fin_time;

    private String expired_time;

    private String pay_time;

    private String prod_thumb;

    /**
     * Amounts are text. As with the list rows, "9.9" sorts after "10" unless the values are parsed
     * first.
     */
    private String money;

    private String origin_money;

    private String order_status;

    private String user_name;

    private String cellphone;

    private String order_status_id;

    private String expert_id;

    private String prod_id;

    /**
     * This memo and memo_type pair is separate from the memo pair inside order_detail. Setting one
     * pair leaves the other unchanged.
     */
    private String memo;                         // 订单内容

    private String memo_type;                    // 内容类型

    /**
     * May be null when no detail is set. The getter returns the nested object itself, so edits
     * made through it change this bean.
     */
    private OrderDetailsInfoBean order_detail;

    public OrderDetailsInfoBean getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(OrderDetailsInfoBean order_detail) {
        this.order_detail = order_detail;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProd_thumb() {
        return prod_thumb;
    }

    public void setProd_thumb(String prod_thumb) {
        this.prod_thumb = prod_thumb;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getFin_time() {
        return fin_time;
    }

    public void setFin_time(String fin_time) {
        this.fin_time = fin_time;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrigin_money() {
        return origin_money;
    }

    public void setOrigin_money(String origin_money) {
        this.origin_money = origin_money;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getVerify_result() {
        return verify_result;
    }

    public void setVerify_result(String verify_result) {
        this.verify_result = verify_result;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getStatus_memo() {
        return status_memo;
    }

    public void setStatus_memo(String status_memo) {
        this.status_memo = status_memo;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getMemo_type() {
        return memo_type;
    }

    public void setMemo_type(String memo_type) {
        this.memo_type = memo_type;
    }
}

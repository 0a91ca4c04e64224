/*
 * Holds a page of order rows. The outer bean wraps a list of OrderListBean rows, and each row is a
 * flat set of text fields describing one order plus two booleans kept by the client. Every value,
 * including amounts and times, is stored as a String, so callers have to do any parsing or
 * formatting. OrderListBean is a non-static inner class, so each row is tied to an OrderBean
 * instance and is serialized together with it. Rows are not validated, and any field may be null
 * until it is set.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc:           订单列表数据
 */
public class OrderBean implements Serializable {

    /**
     * Null until set. The getter returns the stored list itself, so any change made through it
     * also changes this bean.
     */
    private List<OrderListBean> order;

    public List<OrderListBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderListBean> order) {
        this.order = order;
    }

    /**
     * Because this is an inner class, building a row outside OrderBean needs an enclosing
     * instance, as in bean.new OrderListBean(). Serializing a row also writes the enclosing
     * OrderBean and its whole order list.
     */
    public class OrderListBean implements Serializable {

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
         * prod_id
         * memo_type
         * memo
         * isgone
         */

        private String industry_id;//	行业id
        private String cur_time;        // 当前时间
        /**
         * is_remark is text and is separate from the boolean isComment. Neither setter touches the
         * other field, so the two can disagree.
         */
        private String is_remark;//	是否点评

        private String status_memo;//	订单状态描述

        /**
         * Kept as raw text; its values are not checked here.
         */
        private String privacy_set;//隐私设置

        private String order_id;

        private String order_code;

        private String user_id;

        private String service_id;

        private String service_name;

        private String verify_result;

        /**
         * The time fields from order_time through pay_time are stored exactly as given. Their
         * format is not checked, so comparing or ordering them requires parsing first.
         */
        private String order_time;

        private String confirm_time;

        private String fin_time;

        private String expired_time;

        private String pay_time;

        private String prod_thumb;

        /**
         * money and origin_money are strings, so comparing them as text gives the wrong order. For
         * example, "9.9".compareTo("10") is positive because '9' sorts after '1'.
         */
        private String money;

        private String origin_money;

        private String order_status;

        private String user_name;

        private String cellphone;

        private String order_status_id;

        private String expert_id;

        private String prod_id;

        private String memo;                         // 订单内容

        private String memo_type;                    // 内容类型

        /**
         * Set only by the two-argument constructor or by setIsgone. It stays false after the
         * no-arg constructor.
         */
        private boolean isgone;

        /**
         * Defaults to false. It is exposed as the bean property "comment" through isComment() and
         * setComment.
         */
        private boolean isComment;                   // 是否评论

        public String getCur_time() {
            return cur_time;
        }

        public void setCur_time(String cur_time) {
            this.cur_time = cur_time;
        }

        public String getIs_remark() {
            return is_remark;
        }

        public void setIs_remark(String is_remark) {
            this.is_remark = is_remark;
        }

        public boolean isComment() {
            return isComment;

        }

        public void setComment(boolean comment) {
            isComment = comment;
        }

        public String getStatus_memo() {
            return status_memo;
        }

        public void setStatus_memo(String status_memo) {
            this.status_memo = status_memo;
        }

        public String getPrivacy_set() {
            return privacy_set;
        }

        public void setPrivacy_set(String privacy_set) {
            this.privacy_set = privacy_set;
        }

        /**
         * Fills only order_id and isgone. Every String field stays null and isComment stays false,
         * so new OrderListBean("42", true) gives a row whose getMoney() returns null.
         */
        public OrderListBean(String order_id, boolean isgone) {
            this.order_id = order_id;
            this.isgone = isgone;
        }

        /**
         * The getter is named isIsgone so that the property name stays isgone.
         */
        public boolean isIsgone() {
            return isgone;
        }

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public void setIsgone(boolean isgone) {
            this.isgone = isgone;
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

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getVerify_result() {
            return verify_result;
        }

        public void setVerify_result(String verify_result) {
            this.verify_result = verify_result;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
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

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getProd_thumb() {
            return prod_thumb;
        }

        public void setProd_thumb(String prod_thumb) {
            this.prod_thumb = prod_thumb;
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

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Leaves every String null and both booleans false.
         */
        public OrderListBean() { }
    }
}

/*
 * Groups one order's data into a single serializable object: the order's own fields in an
 * OrderDatailsBean, lists of verify results and remarks, detail and user objects, a remark flag
 * and count, and a share link string. Each field is a plain reference that is set and returned as
 * is, so any of them may be null until its setter runs.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsDataBean implements Serializable{
    private OrderDatailsBean orderinfo;
    private List<OrderVerifyResultBean> verifyresult;
    private OrderDetailsInfoBean orderdetail;
    private OrderUserInfoBean userinfo;
    private String is_remark;
    /**
     * Set separately from the remark list, and nothing here makes it equal that list's size. A
     * count of "3" can sit beside a list of two entries or a null list.
     */
    private String remark_cnt;
    private List<OrderRemarkBean> remark;
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<OrderRemarkBean> getRemark() {
        return remark;
    }

    public void setRemark(List<OrderRemarkBean> remark) {
        this.remark = remark;
    }

    public String getRemark_cnt() {
        return remark_cnt;
    }

    public void setRemark_cnt(String remark_cnt) {
        this.remark_cnt = remark_cnt;
    }

    public String getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(String is_remark) {
        this.is_remark = is_remark;
    }

    public List<OrderVerifyResultBean> getVerifyresult() {
        return verifyresult;
    }

    public void setVerifyresult(List<OrderVerifyResultBean> verifyresult) {
        this.verifyresult = verifyresult;
    }

    public OrderDatailsBean getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderDatailsBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public OrderDetailsInfoBean getOrderdetail() {
        return orderdetail;
    }

    public void setOrderdetail(OrderDetailsInfoBean orderdetail) {
        this.orderdetail = orderdetail;
    }

    public OrderUserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(OrderUserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}

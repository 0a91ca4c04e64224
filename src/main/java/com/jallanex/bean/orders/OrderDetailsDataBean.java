/*
 * Bundles everything an order detail needs: the order header in orderinfo, its content in
 * orderdetail, the user record, the verifyresult list, and the remark list with its count and
 * flag. The fields are set independently and returned by reference. Nothing keeps remark_cnt equal
 * to the size of remark, or keeps orderdetail equal to the order_detail held inside orderinfo.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsDataBean implements Serializable {

    private String cur_time;

    private String share_url;

    private List<OrderRemarkBean> remark;

    /**
     * Text count that is not tied to the remark list. A value of "3" next to a one-item list is
     * allowed.
     */
    private String remark_cnt;

    private String is_remark;

    private OrderDatailsBean orderinfo;

    /**
     * This and orderinfo.getOrder_detail() are two separate references of the same type. Setting
     * one does not update the other.
     */
    private OrderDetailsInfoBean orderdetail;

    private OrderUserInfoBean userinfo;

    private List<OrderVerifyResultBean> verifyresult;

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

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

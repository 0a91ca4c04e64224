/*
 * Holds the remark list for one item together with a remark count that the server supplies as
 * text.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc:           获取产品点评
 */
public class OrderAllRemarkBean implements Serializable {

    /**
     * The count is set on its own and is never derived from the remark list, so "5" alongside a
     * two-item list is accepted.
     */
    private String remark_cnt;

    private List<OrderRemarkBean> remark;

    public String getRemark_cnt() {
        return remark_cnt;
    }

    public void setRemark_cnt(String remark_cnt) {
        this.remark_cnt = remark_cnt;
    }

    public List<OrderRemarkBean> getRemark() {
        return remark;
    }

    public void setRemark(List<OrderRemarkBean> remark) {
        this.remark = remark;
    }
}

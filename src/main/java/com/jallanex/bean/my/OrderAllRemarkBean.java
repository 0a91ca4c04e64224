/*
 * Serializable reply holding a total remark count and a list of remark beans. The count is stored
 * apart from the list, so nothing ties remark_cnt to remark.size().
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.List;

public class OrderAllRemarkBean implements Serializable {
    private String remark_cnt;//累计点评总数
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

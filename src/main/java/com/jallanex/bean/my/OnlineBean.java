/*
 * Serializable wrapper for one string flag telling whether the expert is online.
 */
package com.jallanex.bean.my;

import java.io.Serializable;

public class OnlineBean implements Serializable {

    private String is_order;//专家是否在线: 0-不在线 1-在线

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }
}

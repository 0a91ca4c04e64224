/*
 * Serializable holder for an expert's earnings: order income, a frozen amount, the withdrawable
 * balance, whether a fund password is set, and a pay_passwd string. Amounts are strings and are
 * not parsed or checked here.
 */
package com.jallanex.bean.my;

import java.io.Serializable;

public class GetMoneyBean implements Serializable {
    private String money;//订单收入
    private String freeze_money;//乐币
    private String available_money;//可提现
    private String is_fundaccount;//是否设置过资金账户密码 1-是 0-不是
    /**
     * Serialized with the rest of the bean like any other field.
     */
    private String pay_passwd;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getAvailable_money() {
        return available_money;
    }

    public void setAvailable_money(String available_money) {
        this.available_money = available_money;
    }

    public String getIs_fundaccount() {
        return is_fundaccount;
    }

    public void setIs_fundaccount(String is_fundaccount) {
        this.is_fundaccount = is_fundaccount;
    }

    public String getPay_passwd() {
        return pay_passwd;
    }

    public void setPay_passwd(String pay_passwd) {
        this.pay_passwd = pay_passwd;
    }
}

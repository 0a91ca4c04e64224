/*
 * Serializable reply for the withdrawal screen. It holds a fund summary with the balance, a
 * password-set flag and a withdraw rate, and a list of withdrawal accounts. Both nested classes
 * are inner, not static, so each instance belongs to a FoundAccountBean instance and is serialized
 * with it. All values are strings, including money amounts and codes.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.ArrayList;

public class FoundAccountBean implements Serializable {

    private FoundBean fund;
    /**
     * Declared as ArrayList, not List, so setFundaccount must be given an ArrayList.
     */
    private ArrayList<FoundAccountItem> fundaccount;

    public FoundBean getFund() {
        return fund;
    }

    public void setFund(FoundBean fund) {
        this.fund = fund;
    }

    public ArrayList<FoundAccountItem> getFundaccount() {
        return fundaccount;
    }

    public void setFundaccount(ArrayList<FoundAccountItem> fundaccount) {
        this.fundaccount = fundaccount;
    }

    public class FoundBean implements Serializable {
        private String available_money;//账户余额
        private String is_fundaccount;//是否设置过资金账户密码 1-是 0-不是
        /**
         * A string with no unit or format enforced here; parse it before any arithmetic.
         */
        private String withdraw_rate;

        public String getWithdraw_rate() {
            return withdraw_rate;
        }

        public void setWithdraw_rate(String withdraw_rate) {
            this.withdraw_rate = withdraw_rate;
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
    }

    public class FoundAccountItem implements Serializable {
        private String account_id;//账户编号
        private String account_name;//提现账户
        private String account_no;//提现账号
        /**
         * Compare with equals; a code outside 0 to 2 gets no special handling here.
         */
        private String paymethod_id;//账户类型 0-支付宝 1-银联 2-微信

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        public String getPaymethod_id() {
            return paymethod_id;
        }

        public void setPaymethod_id(String paymethod_id) {
            this.paymethod_id = paymethod_id;
        }
    }
}

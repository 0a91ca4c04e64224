/*
 * Carries one page of fund history, with the list under fundhis and each row made of plain
 * strings. Because amounts are cents as text, a reader parses them and divides by 100 for display:
 * "1050" shows as 10.50. The list is typed as ArrayList, which is itself Serializable, so the
 * whole page can be serialized along with its rows.
 */
package com.jallanex.bean.my;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the money history (getfundhis). Amounts are cents as strings, times are seconds.
 */
public class MoneyDetailListBean implements Serializable {

    /**
     * null when the reply has no fundhis key, so check before iterating.
     */
    private ArrayList<MoneyDetailItenBean> fundhis;

    public ArrayList<MoneyDetailItenBean> getFundhis() {
        return fundhis;
    }

    public void setFundhis(ArrayList<MoneyDetailItenBean> fundhis) {
        this.fundhis = fundhis;
    }

    /**
     * One history row; passed to MoneyDetailInfoActivity as an extra, hence Serializable.
     */
    public static class MoneyDetailItenBean implements Serializable {
        private String action_name;
        // "2" is a withdrawal: freeze_money is shown as the amount
        private String action_type;
        /**
         * Seconds as text: "3600" is one hour after the epoch. Multiply by 1000 for millisecond
         * APIs.
         */
        private String create_time;
        /**
         * For a withdrawal this holds the amount shown in place of money, for example "5000"
         * displays as 50.00.
         */
        private String freeze_money;
        /**
         * Cents as text, like freeze_money, so parse it before doing any arithmetic.
         */
        private String money;
        private String memo;
        private String order_code;

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFreeze_money() {
            return freeze_money;
        }

        public void setFreeze_money(String freeze_money) {
            this.freeze_money = freeze_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }
    }
}

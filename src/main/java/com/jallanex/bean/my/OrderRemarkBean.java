/*
 * Describes one remark on an order: who left it, when, its score, type, star and valuation
 * strings, a nested memo object and a boolean isGone flag. OrderRemarkMemo is a non-static inner
 * class, so a memo is created from an existing remark as remark.new OrderRemarkMemo(...). It
 * carries a hidden reference back to that remark, which Java serialization writes along with the
 * memo.
 */
package com.jallanex.bean.my;

import java.io.Serializable;

public class OrderRemarkBean implements Serializable{

    private String from_user_id;
    private String user_thumb;
    private String user_name;
    private String create_time;
    /**
     * remark_score and remark_star are separate strings with no parsing or range check, and
     * nothing here keeps one consistent with the other.
     */
    private String remark_score;
    private String remark_type;
    private OrderRemarkMemo remark_memo;
    private String valuation;
    private String remark_star;
    /**
     * Defaults to false. The accessors isGone() and setGone(boolean) give bean introspection a
     * property named "gone". Only the two-argument constructor or setGone changes it.
     */
    private boolean isGone;

    public String getRemark_star() {
        return remark_star;
    }

    public void setRemark_star(String remark_star) {
        this.remark_star = remark_star;
    }

    public String getValuation() {
        return valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    /**
     * Sets only from_user_id and isGone; every other field, remark_memo included, stays null.
     */
    public OrderRemarkBean(String from_user_id, boolean isGone) {
        this.from_user_id = from_user_id;
        this.isGone = isGone;
    }

    public OrderRemarkBean() {
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public OrderRemarkMemo getRemark_memo() {
        return remark_memo;
    }

    public void setRemark_memo(OrderRemarkMemo remark_memo) {
        this.remark_memo = remark_memo;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark_score() {
        return remark_score;
    }

    public void setRemark_score(String remark_score) {
        this.remark_score = remark_score;
    }

    public String getRemark_type() {
        return remark_type;
    }

    public void setRemark_type(String remark_type) {
        this.remark_type = remark_type;
    }

    public class OrderRemarkMemo implements Serializable{

        private String memo_type;
        private String memo;
        private String remark_result;


        public OrderRemarkMemo() {
        }

        /**
         * Stores the three strings as passed, nulls included; the no-argument constructor above
         * leaves all three null.
         */
        public OrderRemarkMemo(String memo_type, String memo, String remark_result) {
            this.memo_type = memo_type;
            this.memo = memo;
            this.remark_result = remark_result;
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

        public String getRemark_result() {
            return remark_result;
        }

        public void setRemark_result(String remark_result) {
            this.remark_result = remark_result;
        }
    }
}

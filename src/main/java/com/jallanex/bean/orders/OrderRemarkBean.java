/*
 * Represents one remark with its author, scores, counts and threading ids, plus a nested
 * OrderRemarkMemo that holds the remark's content. A remark's identity is its remark_id: equals
 * and hashCode use only that field, so collections treat two beans with the same id as the same
 * entry. A SpannableString can be stored on the bean for display, but it is transient and is not
 * kept through serialization. parent_remark_id, top_remark_id and to_user_id link a reply to other
 * remarks and users, and nothing here checks those links.
 */
package com.jallanex.bean.orders;

import android.text.SpannableString;

import java.io.Serializable;

public class OrderRemarkBean implements Serializable {

    /**
     * Because it is transient, ss is null after a serialize-and-restore round trip, so the span
     * has to be built again.
     */
    private transient SpannableString ss;

    private String remark_type;

    private OrderRemarkMemo remark_memo;

    private String create_time;

    private String remark_id;

    private String user_thumb;

    private String user_name;

    private String valuation;

    private String remark_star;
    // 父级点评id

    private String parent_remark_id;

    /**
     * Counts are strings, so "10" sorts before "9" when compared as text.
     */
    private String good_cnt;

    private String remark_score;
    //回复点评数量

    private String remark_cnt;

    private String obj_type;

    private String to_user_id;

    private String top_remark_id;

    private String to_user_name;

    private String prod_id;

    private String is_offical;

    private String user_level;

    private String is_like;

    /**
     * Both branches return the field. The result is simply ss, which is null until setSs is called
     * and again after deserialization.
     */
    public SpannableString getSs() {
        if (ss != null) {
            return ss;
        } else {
            return null;
        }
    }

    public void setSs(SpannableString ss) {
        this.ss = ss;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getIs_offical() {
        return is_offical;
    }

    public void setIs_offical(String is_offical) {
        this.is_offical = is_offical;
    }

    public String getRemark_cnt() {
        return remark_cnt;
    }

    public void setRemark_cnt(String remark_cnt) {
        this.remark_cnt = remark_cnt;
    }

    public String getGood_cnt() {
        return good_cnt;
    }

    public void setGood_cnt(String good_cnt) {
        this.good_cnt = good_cnt;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getRemark_id() {
        return remark_id;
    }

    public void setRemark_id(String remark_id) {
        this.remark_id = remark_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getTop_remark_id() {
        return top_remark_id;
    }

    public void setTop_remark_id(String top_remark_id) {
        this.top_remark_id = top_remark_id;
    }

    public String getParent_remark_id() {
        return parent_remark_id;
    }

    public void setParent_remark_id(String parent_remark_id) {
        this.parent_remark_id = parent_remark_id;
    }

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
     * Defaults to false unless the two-argument constructor or setGone sets it.
     */
    private boolean isGone;

    private String from_user_id;

    /**
     * Sets only the author id and the gone flag, and leaves remark_id null. Until setRemark_id is
     * called, this bean equals no other instance.
     */
    public OrderRemarkBean(String from_user_id, boolean isGone) {
        this.from_user_id = from_user_id;
        this.isGone = isGone;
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

    public OrderRemarkBean() {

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

    /**
     * Because this is an inner class, creating it needs an enclosing remark, as in bean.new
     * OrderRemarkMemo(...). Serializing it also writes that remark.
     */
    public class OrderRemarkMemo implements Serializable {

        private String memo_type;

        private String memo;//	点评内容

        private String remark_result;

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

        public OrderRemarkMemo() {

        }

        /**
         * Fills all three fields in one step, whereas the no-arg form leaves them null.
         */
        public OrderRemarkMemo(String memo_type, String memo, String remark_result) {
            this.memo_type = memo_type;
            this.memo = memo;
            this.remark_result = remark_result;
        }
    }

    // Two remarks are the same when their remark ids match
    @Override
    public boolean equals(Object obj) {
        // Returns false for null, other types, or when this remark_id is not set.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderRemarkBean)) {
            return false;
        }
        OrderRemarkBean remarkBean = (OrderRemarkBean) obj;
        // If both beans have remark_id "12", the result is true even when user_name or the scores
        // differ. If this bean's remark_id is null, the result is false unless obj is this very
        // object.
        return this.remark_id != null && this.remark_id.equals(remarkBean.remark_id);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on remark_id directly, so remark_id must be non-null before the bean is
        // hashed, for example when it is added to a HashSet. Equal beans share the same id and
        // therefore the same hash.
        return remark_id.hashCode();
    }
}

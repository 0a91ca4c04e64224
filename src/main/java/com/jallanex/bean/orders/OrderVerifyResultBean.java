/*
 * Carries one expert's verdict on an order as flat strings plus a nested VerifyDetailBean, whose
 * memo_type decides whether its memo text or its url and playtime apply. Both classes only store
 * and return values: nothing converts money, flags or times, so callers parse the strings
 * themselves. Neither class declares a serialVersionUID, so changing any field in either class
 * changes the default one, and earlier serialized copies fail to read back.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * 专家审核记录: one expert's verdict on an order, with its text or voice detail.
 */
public class OrderVerifyResultBean implements Serializable {

    private String order_id;

    private String expert_id;

    private String user_thumb;

    private String user_name;

    private String verify_result;

    private String service_id;

    /**
     * The amount is kept as text and is not parsed here, so a malformed value only fails where a
     * caller converts it.
     */
    private String money;

    /**
     * This and the other is_ fields are string flags that must be compared as text, and they read
     * null when absent.
     */
    private String is_extra_verify;

    private String is_viewed;

    private String is_display_age;

    private String is_display_value;

    private String view_points;

    /**
     * This is null until set, and the getter returns it as is, so callers reading memo_type or url
     * through it must check it first.
     */
    private VerifyDetailBean verify_detail;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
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

    public String getVerify_result() {
        return verify_result;
    }

    public void setVerify_result(String verify_result) {
        this.verify_result = verify_result;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIs_extra_verify() {
        return is_extra_verify;
    }

    public void setIs_extra_verify(String is_extra_verify) {
        this.is_extra_verify = is_extra_verify;
    }

    public String getIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(String is_viewed) {
        this.is_viewed = is_viewed;
    }

    public String getIs_display_age() {
        return is_display_age;
    }

    public void setIs_display_age(String is_display_age) {
        this.is_display_age = is_display_age;
    }

    public String getIs_display_value() {
        return is_display_value;
    }

    public void setIs_display_value(String is_display_value) {
        this.is_display_value = is_display_value;
    }

    public String getView_points() {
        return view_points;
    }

    public void setView_points(String view_points) {
        this.view_points = view_points;
    }

    public VerifyDetailBean getVerify_detail() {
        return verify_detail;
    }

    public void setVerify_detail(VerifyDetailBean verify_detail) {
        this.verify_detail = verify_detail;
    }

    /**
     * The verdict text (memo_type "1") or voice (memo_type "2": url, playtime). play and complete
     * are the client's playback state and do not come from the server.
     */
    public static class VerifyDetailBean implements Serializable {

        private String memo;

        /**
         * memo_type is a string, so the "1" and "2" cases must be matched with string equality,
         * and a null or any other value matches neither case.
         */
        private String memo_type;

        private String age;

        private String valuation;

        private String url;

        /**
         * The play length is kept as text, so any arithmetic on it needs a parse first, and that
         * parse throws on null.
         */
        private String playtime;

        private String extra_memo;

        /**
         * This is a primitive, so it starts false and, unlike the String fields, is never null.
         */
        private boolean play;

        /**
         * This also starts false, and it is not transient, so Java serialization copies it along
         * with the server fields.
         */
        private boolean complete;

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMemo_type() {
            return memo_type;
        }

        public void setMemo_type(String memo_type) {
            this.memo_type = memo_type;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getValuation() {
            return valuation;
        }

        public void setValuation(String valuation) {
            this.valuation = valuation;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getExtra_memo() {
            return extra_memo;
        }

        public void setExtra_memo(String extra_memo) {
            this.extra_memo = extra_memo;
        }

        /**
         * The boolean getters use the is prefix, so tools that follow bean naming see properties
         * named play and complete.
         */
        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }
}

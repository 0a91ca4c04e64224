/*
 * Serializable model of a list of remarks, the question and answer messages. Each item holds the
 * sender, the product it concerns, status and type codes, a creation time, and a nested memo with
 * the content itself. All codes arrive as strings, so callers compare them with equals, as in
 * "1".equals(remark_status). Both nested classes are inner, not static, so every instance holds a
 * reference to its enclosing instance and is serialized along with it.
 */
package com.jallanex.bean.home;

import java.io.Serializable;
import java.util.List;

public class DiscoverMomentsMessageListBean implements Serializable {

    /**
     * Nothing here sets a default, so the list stays null until setRemark or a parser fills it.
     */
    private List<DiscoverMomentsMessageListItemBean> remark;

    public List<DiscoverMomentsMessageListItemBean> getRemark() {
        return remark;
    }

    public void setRemark(List<DiscoverMomentsMessageListItemBean> remark) {
        this.remark = remark;
    }

    /**
     * As an inner class it can only be created through an outer instance, for example outer.new
     * DiscoverMomentsMessageListItemBean(), so any JSON parser filling it must build it that way.
     */
    public class DiscoverMomentsMessageListItemBean implements Serializable {
        private String from_user_id;
        private String user_name;
        private String user_thumb;//分享用户缩略图
        private RemarkMemoBean remark_memo;
        private String remark_status;//问答状态 1-用户提问 3-用户提出延迟或取消意见 5-专家延迟

        private String prod_id;
        private String prod_name;
        private String prod_thumb;
        private String prod_status;//提问中-3 或取消-5

        private String remark_id;
        private String remark_type; //0-提问 1-回答

        /**
         * Kept as the raw string from the reply; no parsing or time zone handling happens here.
         */
        private String create_time;

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public String getRemark_id() {
            return remark_id;
        }

        public void setRemark_id(String remark_id) {
            this.remark_id = remark_id;
        }

        public String getProd_id() {
            return prod_id;
        }

        public void setProd_id(String prod_id) {
            this.prod_id = prod_id;
        }

        public String getRemark_type() {
            return remark_type;
        }

        public void setRemark_type(String remark_type) {
            this.remark_type = remark_type;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public void setFrom_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_thumb() {
            return user_thumb;
        }

        public void setUser_thumb(String user_thumb) {
            this.user_thumb = user_thumb;
        }

        public RemarkMemoBean getRemark_memo() {
            return remark_memo;
        }

        public void setRemark_memo(RemarkMemoBean remark_memo) {
            this.remark_memo = remark_memo;
        }

        public String getRemark_status() {
            return remark_status;
        }

        public void setRemark_status(String remark_status) {
            this.remark_status = remark_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getProd_thumb() {
            return prod_thumb;
        }

        public void setProd_thumb(String prod_thumb) {
            this.prod_thumb = prod_thumb;
        }

        public String getProd_status() {
            return prod_status;
        }

        public void setProd_status(String prod_status) {
            this.prod_status = prod_status;
        }

        /**
         * Nested two levels deep, so an instance needs an item instance, which in turn needs a
         * list instance.
         */
        public class RemarkMemoBean implements Serializable {
            /**
             * 问答内容
             */
            private String memo_type;//101-文字 102-语音
            private String memo;//文字：msg_content ,语音：网址
            private String valuation; //语音时间
            private String remark_result;//1.5-同意延迟 1.6-同意取消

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

            public String getValuation() {
                return valuation;
            }

            public void setValuation(String valuation) {
                this.valuation = valuation;
            }

            public String getRemark_result() {
                return remark_result;
            }

            public void setRemark_result(String remark_result) {
                this.remark_result = remark_result;
            }
        }
    }
}

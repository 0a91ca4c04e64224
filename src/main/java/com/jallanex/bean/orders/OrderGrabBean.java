/*
 * Holds the grabbable order list parsed from the reply: the server's current time, a list of topic
 * strings, and the open orders with plain string fields. cur_time and each order's expired_time
 * arrive in the same reply, so they can be compared on the server's clock once both are parsed to
 * numbers.
 */
package com.jallanex.bean.orders;

import java.io.Serializable;
import java.util.List;

/**
 * 可抢订单列表: the server time, the topic ids and the open orders.
 */
public class OrderGrabBean implements Serializable {

    private String cur_time;        // 当前时间

    /**
     * Plain strings; null when the reply omits topic.
     */
    private List<String> topic;

    /**
     * null, not an empty list, when the reply has no order key.
     */
    private List<OrderGrabListBean> order;

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public List<OrderGrabListBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderGrabListBean> order) {
        this.order = order;
    }

    /**
     * One open order; its nested class is Serializable, so a page serializes together with its
     * orders.
     */
    public static class OrderGrabListBean implements Serializable {

        private String order_id;

        private String service_id;

        /**
         * Text from the server; parse it before comparing it with cur_time.
         */
        private String expired_time;

        private String prod_thumb;

        /**
         * Kept as the text sent, so any parsing or unit conversion is left to the reader.
         */
        private String money;

        private String memo;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(String expired_time) {
            this.expired_time = expired_time;
        }

        public String getProd_thumb() {
            return prod_thumb;
        }

        public void setProd_thumb(String prod_thumb) {
            this.prod_thumb = prod_thumb;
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
    }
}

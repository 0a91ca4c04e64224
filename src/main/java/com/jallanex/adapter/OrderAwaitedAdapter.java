/*
 * Lists orders that are waiting for action, each with a countdown to its expiry. On the first bind
 * of a position, a start time is seeded from the order's cur_time. It is compared with
 * expired_time to choose the countdown text, and it moves forward by one on each bind before
 * expiry. startTimer runs TimerTickRunnable, which reposts itself every second while timerRunning
 * is set and calls notifyDataSetChanged, so rows rebind and the countdown advances. stopTimer ends
 * that loop. Button taps reach the listener given to setListener through AcceptOrderClickListener
 * and CancelOrderClickListener.
 */
package com.jallanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderAwaitedAdapter extends BaseListAdapter<OrderBean.OrderListBean> {
    /**
     * Receives the row button taps. The click listener classes read this field, and setListener
     * leaves it unchanged when passed null.
     */
    ViewItemCallback<OrderBean.OrderListBean> listener;
    /**
     * True while the countdown should keep ticking. TimerTickRunnable stops reposting once it
     * reads false.
     */
    boolean timerRunning;
    /**
     * Set by the first tick. startTimer runs the task itself only while this is false.
     */
    boolean timerTicked;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Long> startTimes = new HashMap<>();
    private Runnable timerTask = new TimerTickRunnable(this);
    /**
     * Created with no arguments, so the timer's posts run on the thread that built the adapter.
     */
    Handler handler = new Handler();

    public OrderAwaitedAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderAwaitedViewHolder vh;
        // Views are looked up once per inflated row and kept in the tag. Recycled rows reuse them,
        // so each view changed below carries its last value into the next item bound to that row.
        if (convertView == null) {

            vh = new OrderAwaitedViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_order_awaited, null);
            vh.typeText = (TextView) convertView.findViewById(R.id.item_order_type);
            vh.moneyText = (TextView) convertView.findViewById(R.id.item_order_money);
            vh.endTimeText = (TextView) convertView.findViewById(R.id.item_order_endtime);

            vh.imageView = (ImageView) convertView.findViewById(R.id.item_order_img);
            vh.contentText = (TextView) convertView.findViewById(R.id.item_order_content);

            vh.cancelButton = (TextView) convertView.findViewById(R.id.item_order_cancel);
            vh.actionButton = (TextView) convertView.findViewById(R.id.item_order_bt);
            vh.iconView = (ImageView) convertView.findViewById(R.id.item_order_icon);

            vh.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_order_show_layout);

            convertView.setTag(vh);
        } else {
            vh = (OrderAwaitedViewHolder) convertView.getTag();
        }

        final OrderBean.OrderListBean bean = getItem(position);
        // The 取消 button is shown only for service_id "1".
        if (!"1".equals(bean.getService_id())) {
            vh.actionButton.setVisibility(View.GONE);

        } else {
            vh.actionButton.setVisibility(View.VISIBLE);
        }
        // Orders flagged isgone keep their row but collapse its content, and the rest of the
        // binding is skipped for them.
        if (bean.isIsgone()) {
            vh.containerLayout.setVisibility(View.GONE);
        } else {
            vh.containerLayout.setVisibility(View.VISIBLE);

            // Services "1" and "2" each get their own color, icon and button backgrounds. Any
            // other id keeps whatever the recycled row last had.
            if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("1")) {//橙色
                vh.moneyText.setTextColor(0xfff27355);
                vh.iconView.setImageResource(R.drawable.order_speed);
                vh.cancelButton.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
                vh.actionButton.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
            } else if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("2")) {
                vh.moneyText.setTextColor(0xffe3ac28);
                vh.iconView.setImageResource(R.drawable.order_online);
                vh.cancelButton.setBackgroundResource(R.drawable.order_online_item_bt_selector);
                vh.actionButton.setBackgroundResource(R.drawable.order_online_item_bt_selector);
            }
            vh.typeText.setText(bean.getService_name());
            // Money is given in cents: "2550" gives 2550 / 100.0 = 25.5, shown as "¥25.5".
            vh.moneyText.setText("¥" + (NumberUtils.parseDouble(bean.getMoney()) / 100.0));
            // Only the first bind of a position seeds its start time from cur_time. Later binds
            // read the value that earlier binds advanced.
            if (startTimes.get(position) == null) {
                startTimes.put(position, NumberUtils.parseLong(bean.getCur_time()));
            }

            long startTime = startTimes.get(position);
            long endTime = NumberUtils.parseLong(bean.getExpired_time());
            // Remaining milliseconds, treating the times as seconds. For example, start 1000 and
            // end 1090 give (1000 - 1090) * -1000 = 90000 ms, which formats as "1分30秒 ".
            long leftTime = (startTime - endTime) * (-1000);
            String formatTime = formatRemaining(leftTime);
            // When start equals end, the difference is 0 ms, which formats as 已过期, so the row
            // shows as closed. When start is past end, the row is shown as closed directly.
            if (startTime - endTime <= 0) {
                if (!formatTime.equals("已过期")) {
                    vh.cancelButton.setVisibility(View.VISIBLE);
                    vh.endTimeText.setText("还有" + formatTime + "过期");
                } else {
                    vh.endTimeText.setText("订单已过期关闭");
                    vh.cancelButton.setVisibility(View.GONE);
                }
                // Each bind before expiry moves the start one unit forward, and the timer's
                // once-a-second rebind turns this into a running countdown. Once start reaches
                // end, the value stops changing.
                if (startTime - endTime != 0) {
                    startTimes.put(position, startTime + 1);
                }
            } else {
                vh.endTimeText.setText("订单已过期关闭");
                vh.cancelButton.setVisibility(View.GONE);
            }

            displayImageWithOptions(vh.imageView, AppConfig.IMAGE_HOST + bean.getProd_thumb(), ImageOptions.getDefaultOptions());

            if (NumberUtils.parseInt(bean.getMemo_type()) == 1) {
                vh.contentText.setText(bean.getMemo());
            } else {
                vh.contentText.setText("");
            }
            // cancelButton carries the 鉴定 label and the accept listener, while actionButton
            // carries the 取消 label and the cancel listener.
            vh.cancelButton.setText("鉴定");
            vh.actionButton.setText("取消");

            // New listeners are made on each bind and capture the current position and order, so a
            // recycled row reports the item it now shows.
            vh.cancelButton.setOnClickListener(new AcceptOrderClickListener(this, position, bean));

            vh.actionButton.setOnClickListener(new CancelOrderClickListener(this, bean));

        }
        return convertView;
    }


    /**
     * Splits milliseconds into days, hours, minutes and seconds and prints from the largest
     * nonzero unit down. For example, 90061000 gives "1天 1小时 1分1 秒 ". Anything under one second,
     * including zero or a negative value, returns 已过期.
     */
    public static String formatRemaining(long leftTime) {
        long day = leftTime / 86400000;
        long hour = (leftTime % 86400000) / 3600000;
        long minute = (leftTime % 3600000) / 60000;
        long second = (leftTime % 60000) / 1000;

        String result = "";

        if (day > 0) {
            result = day + "天 " + hour + "小时 " + minute + "分" + second + " 秒 ";
        } else if (hour > 0) {
            result = hour + "小时 " + minute + "分" + second + "秒 ";

        } else if (minute > 0) {
            result = minute + "分" + second + "秒 ";
        } else if (second > 0) {
            result = second + "秒 ";
        } else {
            result = "已过期";
        }
        return result;
    }

    /**
     * Runs the first tick immediately, and that tick keeps reposting itself. Once a tick has run,
     * this call only sets the flag.
     */
    public void startTimer() {
        timerRunning = true;
        if (!timerTicked) {
            this.timerTask.run();
        }
    }

    /**
     * The tick already posted is not removed. It runs once more, reads timerRunning as false and
     * does not repost.
     */
    public void stopTimer() {
        timerRunning = false;
        timerTicked = false;
    }

    /**
     * Emptying the map makes each position reseed from its order's cur_time on its next bind.
     */
    public void clearStartTimes() {
        if (startTimes != null)
            startTimes.clear();
    }

    /**
     * Returns the live map itself, so a caller's changes alter the countdowns.
     */
    public Map<Integer, Long> getStartTimes() {
        return startTimes;
    }

    /**
     * Null is ignored, so a listener that has been set cannot be cleared through this method.
     */
    public void setListener(ViewItemCallback<OrderBean.OrderListBean> listener) {
        if (listener != null) {
            this.listener = listener;
        }

    }


    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class OrderAwaitedViewHolder {
        TextView typeText;
        TextView endTimeText;
        TextView moneyText;
        ImageView imageView;
        TextView contentText;

        TextView cancelButton;
        TextView actionButton;

        ImageView iconView;

        LinearLayout containerLayout;
    }

}

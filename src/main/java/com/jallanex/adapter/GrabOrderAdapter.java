/*
 * Lists grabbable orders with a live countdown to each order's expiry. getView colours the row by
 * service_id, compares the shared currentTime with the item's expired_time to show either the time
 * left or a closed state, and wires the grab button to a GrabClickListener. start() runs
 * CountdownTicker once, which reposts itself every second and redraws all rows until stop() clears
 * running. The ticker only advances a nonzero currentTime, so it has to be seeded through
 * setCurrentTime.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

public class GrabOrderAdapter extends BaseListAdapter<OrderGrabBean.OrderGrabListBean> {

    ViewItemCallback<OrderGrabBean.OrderGrabListBean> listener;
    /**
     * Set by the first tick and cleared by stop(); it keeps repeated start() calls from launching
     * a second tick chain.
     */
    boolean started;
    boolean running;
    /**
     * Read as seconds: the ticker adds 1 per second, and getView multiplies the difference from
     * expired_time by 1000 to get milliseconds.
     */
    long currentTime=0;
    Runnable tickTask = new CountdownTicker(this);
    Handler handler = new Handler();


    public GrabOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GrabViewHolder holder;
        if (convertView == null) {
            holder = new GrabViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_order_awaited, null);
            holder.typeText=(TextView) convertView.findViewById(R.id.item_order_type);
            holder.moneyText=(TextView) convertView.findViewById(R.id.item_order_money);
            holder.endTimeText=(TextView) convertView.findViewById(R.id.item_order_endtime);
            holder.image=(ImageView) convertView.findViewById(R.id.item_order_img);
            holder.contentText=(TextView) convertView.findViewById(R.id.item_order_content);
            holder.button=(TextView) convertView.findViewById(R.id.item_order_bt);
            holder.icon=(ImageView) convertView.findViewById(R.id.item_order_icon);
            convertView.setTag(holder);
        }else {
            holder = (GrabViewHolder) convertView.getTag();
        }
        final OrderGrabBean.OrderGrabListBean item=getItem(position);
        // Only service_id "1" or "2" sets the money colour, icon and button background; any other
        // value leaves what a recycled row already had.
        if(!StringUtils.isEmpty(item.getService_id())&&item.getService_id().equals("1")){
            holder.moneyText.setTextColor(0xfff27355);
            holder.icon.setImageResource(R.drawable.order_speed);
            holder.button.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
        }else if(!StringUtils.isEmpty(item.getService_id())&&item.getService_id().equals("2")){
            holder.moneyText.setTextColor(0xffe3ac28);
            holder.icon.setImageResource(R.drawable.order_online);
            holder.button.setBackgroundResource(R.drawable.order_online_item_bt_selector);
        }
        holder.typeText.setText("极速鉴宝");
        long endtime=NumberUtils.parseLong(item.getExpired_time());
        long startime=currentTime;
        // Example: expired_time 1000 and currentTime 940 give diffime -60, so formatRemaining
        // receives 60000 ms and shows 1分0秒. A positive diffime means the expiry has passed.
        long diffime=startime-endtime;
        if(diffime<=0){
            String time=formatRemaining(diffime*-1000);
            // A diffime of exactly 0 passes the outer check but formats to the expired text, and
            // this branch catches that case.
            if(!time.equals("已过期")){
                holder.button.setVisibility(View.VISIBLE);
                holder.endTimeText.setText("还有"+time+"过期");

            }else{
                holder.endTimeText.setText("订单已过期关闭");
                holder.button.setVisibility(View.GONE);

            }
        }else{
            holder.endTimeText.setText("订单已过期关闭");
            holder.button.setVisibility(View.GONE);
        }

        displayImageWithOptions(holder.image,AppConfig.baseUrl+ item.getProd_thumb(), ImageOptions.defaultOptions());
        // money is treated as cents: 12345 displays as ¥123.45.
        holder.moneyText.setText("¥"+NumberUtils.parseNumber(item.getMoney())/100.0);
        holder.contentText.setText(item.getMemo());
        holder.button.setText("抢单");
        // A new listener on every bind makes the click report this position and item, not those of
        // a position the view was recycled from.
        holder.button.setOnClickListener(new GrabClickListener(this,position,item));

        return convertView;
    }
    /**
     * Splits a millisecond duration into days, hours, minutes and seconds and prints from the
     * largest nonzero unit down; for example, 90061000 gives 1天 1小时 1分1 秒. Anything under one
     * second, including zero and negative values, returns the expired text.
     */
    public static String formatRemaining(long milliseconds) {
        // 计算天、时、分、秒
        long days = milliseconds / (24 * 60 * 60 * 1000);
        milliseconds %= (24 * 60 * 60 * 1000);
        long hours = milliseconds / (60 * 60 * 1000);
        milliseconds %= (60 * 60 * 1000);
        long minutes = milliseconds / (60 * 1000);
        milliseconds %= (60 * 1000);
        long seconds = milliseconds / 1000;

        // 构建结果字符串
        StringBuilder result = new StringBuilder();
        if (days > 0) {
            result.append(days).append("天 ");
            result.append(hours).append("小时 ");
            result.append(minutes).append("分").append(seconds).append(" 秒 ");
        } else if (hours > 0) {
            result.append(hours).append("小时 ");
            result.append(minutes).append("分").append(seconds).append("秒 ");
        } else if (minutes > 0) {
            result.append(minutes).append("分").append(seconds).append("秒 ");
        } else if (seconds > 0) {
            result.append(seconds).append("秒 ");
        } else {
            return "已过期";
        }
        return result.toString();
    }
    class GrabViewHolder{
        TextView typeText;
        TextView moneyText;
        TextView endTimeText;
        ImageView image;
        TextView contentText;
        TextView button;
        ImageView icon;
    }
    /**
     * The first call since construction or stop() runs a tick synchronously, which sets started
     * and schedules the next one. Later calls only set running again.
     */
    public void start() {
        running = true;
        if (!started) {
            LogUtils.logError("time","第一次启动刷新线程");
            tickTask.run();
        }
    }

    /**
     * The next pending tick sees running false and does not repost, which ends the chain. Clearing
     * started lets start() begin a new chain.
     */
    public void stop(){
        this.running=false;
        this.started=false;
    }
    public void setCurrentTime(long currentTime){
        this.currentTime=currentTime;
    }
    /**
     * A null argument is ignored, so a listener once set cannot be removed here.
     */
    public void setListener(ViewItemCallback<OrderGrabBean.OrderGrabListBean> listener){
        if (listener!=null){
            this.listener=listener;
        }

    }
}

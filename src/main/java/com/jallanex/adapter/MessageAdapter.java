package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.mqtt.MessageListBean;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.NumberUtils;

public class MessageAdapter extends BaseListAdapter<MessageListBean.MessageListItemBean> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageListBean.MessageListItemBean model = getItem(position);

        // A null entry is the footer row: the content is hidden and the footer is shown.
        if(model==null){
            holder.contentLayout.setVisibility(View.GONE);
            holder.footLayout.setVisibility(View.VISIBLE);
        }else{
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.footLayout.setVisibility(View.GONE);

            // msg_status must be non-null, or equals throws. Only "0" (unread) shows the dot;
            // every other value hides it.
            if(model.getMsg_status().equals("0")){//1-已读，0-未读
                holder.dot.setVisibility(View.VISIBLE);
            }else if(model.getMsg_status().equals("1")){
                holder.dot.setVisibility(View.GONE);
            }else{
                holder.dot.setVisibility(View.GONE);
            }

            // Types 1 to 4 choose the title and any other type sets none. Type 4 also needs a
            // non-null sub_type, because equals is called on it.
            if("1".equals(model.getMsg_type())){
                holder.titleText.setText("系统消息");
            }else if("2".equals(model.getMsg_type())){
                holder.titleText.setText("聊天消息");
            }else if("3".equals(model.getMsg_type())){
                holder.titleText.setText("订单消息");
            }else if("4".equals(model.getMsg_type())){
                if(model.getSub_type().equals("1")){//评价消息
                    holder.titleText.setText("评价消息");
                }else{
                    holder.titleText.setText("评论消息");
                }

            }

            // create_time is in seconds, and appending "000" gives the milliseconds
            // formatMessageTime expects. A null time clears the text so a recycled row shows no
            // leftover time.
            if(model.getCreate_time()!=null){
                holder.timeText.setText(DateUtils.formatMessageTime(NumberUtils.parseLong(model.getCreate_time()+"000")));
            }else{
                holder.timeText.setText("");
            }

            holder.contentText.setText(model.getMsg_memo());

        }
        return convertView;
    }



    public class MessageViewHolder {

        TextView contentText;
        TextView titleText;
        TextView timeText;
        ImageView image;
        LinearLayout contentLayout;
        RelativeLayout footLayout;
        ImageView dot;
    }

    /**
     * Looks up every child view once per inflated row. getView stores the holder as the view's tag
     * and reuses it when the row is recycled.
     */
    public MessageViewHolder createHolder(View convertView) {
        MessageViewHolder holder = new MessageViewHolder();
        holder.contentText = (TextView) convertView.findViewById(R.id.item_activity_content);
        holder.titleText = (TextView) convertView.findViewById(R.id.item_activity_title);
        holder.timeText = (TextView) convertView.findViewById(R.id.item_activity_time);
        holder.image = (ImageView) convertView.findViewById(R.id.item_activity_img);
        holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
        holder.footLayout = (RelativeLayout) convertView.findViewById(R.id.rl_foot);
        holder.dot = (ImageView) convertView.findViewById(R.id.item_message_dot);
        return holder;
    }
}

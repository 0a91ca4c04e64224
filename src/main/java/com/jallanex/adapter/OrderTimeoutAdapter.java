/*
 * Lists orders that have timed out. Rows reuse a view holder kept in the tag. Unless the order is
 * flagged isgone, a row shows a service color and icon, the price converted from cents, the
 * thumbnail and the memo for memo_type 1. It also shows the order's status_memo as the timeout
 * text.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

public class OrderTimeoutAdapter extends BaseListAdapter<OrderBean.OrderListBean> {

    public OrderTimeoutAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderTimeoutViewHolder vh;
        // Views are found once per inflated row. Recycled rows take them from the tag.
        if (convertView == null) {

            vh = new OrderTimeoutViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_order_timeout, null);
            vh.typeText = (TextView) convertView.findViewById(R.id.item_order_time_out_type);
            vh.moneyText = (TextView) convertView.findViewById(R.id.item_order_time_out_money);
            vh.imageView = (ImageView) convertView.findViewById(R.id.item_order_time_out_img);
            vh.contentText = (TextView) convertView.findViewById(R.id.item_order_time_out_content);
            vh.iconView = (ImageView) convertView.findViewById(R.id.item_order_time_out_icon);

            vh.timeoutText = (TextView) convertView.findViewById(R.id.item_order_time_out_timeout);
            vh.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_order_time_out_show_layout);

            convertView.setTag(vh);
        } else {
            vh = (OrderTimeoutViewHolder) convertView.getTag();
        }

        OrderBean.OrderListBean bean = getItem(position);
        // Hidden orders keep the row but collapse its content, and nothing else is rebound for
        // them.
        if (bean.isIsgone()) {
            vh.containerLayout.setVisibility(View.GONE);
        } else {
            vh.containerLayout.setVisibility(View.VISIBLE);

            // Only service ids "1" and "2" set the color and icon. Other ids keep the values the
            // recycled row last had.
            if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("1")) {//橙色
                vh.moneyText.setTextColor(0xfff27355);
                vh.iconView.setImageResource(R.drawable.order_speed);
            } else if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("2")) {
                vh.moneyText.setTextColor(0xffe3ac28);
                vh.iconView.setImageResource(R.drawable.order_online);
            }

            vh.typeText.setText(bean.getService_name());
            // Money arrives in cents: "100" gives 100 / 100.0 = 1.0, shown as "¥1.0".
            vh.moneyText.setText("¥" + (NumberUtils.parseDouble(bean.getMoney()) / 100.0));

            // The thumbnail URL is the image host followed by prod_thumb.
            displayImageWithOptions(vh.imageView, AppConfig.IMAGE_HOST + bean.getProd_thumb(), ImageOptions.getDefaultOptions());

            // Memo text is set only for memo_type 1. Other types clear the content text.
            if (NumberUtils.parseInt(bean.getMemo_type()) == 1) {
                vh.contentText.setText(bean.getMemo());
            } else {
                vh.contentText.setText("");
            }

            // The timeout text comes directly from status_memo and is not computed from any time
            // here.
            vh.timeoutText.setText(bean.getStatus_memo());
        }
        return convertView;
    }


    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class OrderTimeoutViewHolder {
        TextView typeText;
        TextView moneyText;
        ImageView imageView;
        TextView contentText;

        ImageView iconView;
        TextView timeoutText;

        LinearLayout containerLayout;
    }

}

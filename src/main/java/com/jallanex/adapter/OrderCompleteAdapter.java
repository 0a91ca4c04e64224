/*
 * Lists finished orders. Each row reuses a view holder kept in its tag. Unless the order is
 * flagged isgone, the row shows a service color and icon, the price converted from cents, the
 * product thumbnail and the memo. It also shows a verdict badge from verify_result and a mark when
 * is_remark holds anything other than "0".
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

public class OrderCompleteAdapter extends BaseListAdapter<OrderBean.OrderListBean> {

    public OrderCompleteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderCompleteViewHolder vh;
        // Views are found once per inflated row. Recycled rows take them from the tag, so each
        // branch below must set every view it touches.
        if (convertView == null) {

            vh = new OrderCompleteViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_order_complete, null);

            vh.typeText = (TextView) convertView.findViewById(R.id.item_order_complete_type);
            vh.moneyText = (TextView) convertView.findViewById(R.id.item_order_complete_money);
            vh.imageView = (ImageView) convertView.findViewById(R.id.item_order_complete_img);
            vh.contentText = (TextView) convertView.findViewById(R.id.item_order_complete_content);

            vh.iconView = (ImageView) convertView.findViewById(R.id.item_order_complete_icon);

            vh.resultText = (TextView) convertView.findViewById(R.id.item_order_complete_result);
            vh.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_order_complete_show_layout);
            // This view is found through the base class's findView helper rather than through the
            // row directly.
            vh.remakeIcon = (ImageView) findView(convertView, R.id.item_order_complete_is_remke);

            convertView.setTag(vh);
        } else {
            vh = (OrderCompleteViewHolder) convertView.getTag();
        }

        OrderBean.OrderListBean bean = getItem(position);
        // Flagged orders only collapse the content layout. Their other views keep what the
        // recycled row last showed.
        if (bean.isIsgone()) {
            vh.containerLayout.setVisibility(View.GONE);
        } else {
            vh.containerLayout.setVisibility(View.VISIBLE);

            // Service "1" uses a fixed color and service "2" a color resource. Other ids leave the
            // money color and icon unchanged.
            if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("1")) {//橙色
                vh.moneyText.setTextColor(0xfff27355);
                vh.iconView.setImageResource(R.drawable.order_speed);
            } else if (!StringUtils.isEmpty(bean.getService_id()) && bean.getService_id().equals("2")) {
                vh.moneyText.setTextColor(context.getResources().getColor(R.color.top_bar_normal_bg));
                vh.iconView.setImageResource(R.drawable.order_online);
            }
            vh.typeText.setText(bean.getService_name());
            // Money arrives in cents: "100" gives 100 / 100.0 = 1.0, shown as "¥1.0".
            vh.moneyText.setText("¥" + (NumberUtils.parseDouble(bean.getMoney()) / 100.0));

            // The thumbnail URL is the image host followed by prod_thumb.
            displayImageWithOptions(vh.imageView, AppConfig.IMAGE_HOST + bean.getProd_thumb(), ImageOptions.getDefaultOptions());

            // Memo text is set only for memo_type 1. Other types clear the text.
            if (NumberUtils.parseInt(bean.getMemo_type()) == 1) {
                vh.contentText.setText(bean.getMemo());
            } else {
                vh.contentText.setText("");
            }

            // An empty verify_result clears the verdict view. Otherwise "1" shows 真, "0"
            // shows 假 and anything else shows 疑.
            if (!StringUtils.isEmpty(bean.getVerify_result())) {

                if (bean.getVerify_result().equals("1")) {
                    vh.resultText.setText("真");
                    vh.resultText.setTextColor(0xfff17252);
                    vh.resultText.setBackgroundResource(R.drawable.completed_result_true_bg);
                } else if (bean.getVerify_result().equals("0")) {
                    vh.resultText.setText("假");
                    vh.resultText.setTextColor(0xff74cdd3);
                    vh.resultText.setBackgroundResource(R.drawable.completed_result_false_bg);
                } else {
                    vh.resultText.setText("疑");
                    vh.resultText.setTextColor(0xfff8bd00);
                    vh.resultText.setBackgroundResource(R.drawable.completed_result_doubt_bg);
                }
            } else {
                vh.resultText.setText("");
                // Resource id 0 removes the background, so a badge left over from a recycled row
                // does not remain.
                vh.resultText.setBackgroundResource(0);
            }
            // The mark is hidden for "0" or an empty value and shown for any other value.
            if (!StringUtils.isEmpty(bean.getIs_remark())) {
                if (bean.getIs_remark().equals("0")) {
                    vh.remakeIcon.setVisibility(View.GONE);
                } else {
                    vh.remakeIcon.setVisibility(View.VISIBLE);
                }
            } else {
                vh.remakeIcon.setVisibility(View.GONE);
            }


        }
        return convertView;
    }


    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class OrderCompleteViewHolder {
        TextView typeText;
        TextView moneyText;
        ImageView imageView;
        TextView contentText;
        TextView resultText;
        ImageView iconView;
        LinearLayout containerLayout;
        ImageView remakeIcon;
    }

}

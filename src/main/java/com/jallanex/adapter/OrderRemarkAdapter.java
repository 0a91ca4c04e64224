/*
 * Lists users' verdicts on an order. Unless a row is flagged gone, it shows the user's avatar and
 * name, the formatted comment, a verdict badge from remark_result and the creation time. Tapping
 * the avatar goes through OrderRemarkClickListener to the listener's onItemDrag.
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
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.MarqueeTextView;

public class OrderRemarkAdapter extends BaseListAdapter<OrderRemarkBean> {


    /**
     * Set through setListener and read by OrderRemarkClickListener when an avatar is tapped.
     */
    ViewItemCallback<OrderRemarkBean> listener;


    public OrderRemarkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderRemarkViewHolder vh;
        // Views are found once per inflated row and kept in the tag, and recycled rows reuse them.
        if (convertView == null) {

            vh = new OrderRemarkViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_antiques_user_comment, null);
            vh.headView = (ImageView) convertView.findViewById(R.id.item_antiques_user_head);
            vh.nameText = (MarqueeTextView) convertView.findViewById(R.id.item_antiques_user_naem);
            vh.resultText = (TextView) convertView.findViewById(R.id.item_antiques_user_result);
            vh.timeText = (TextView) convertView.findViewById(R.id.item_antiques_user_time);
            vh.commentText = (TextView) convertView.findViewById(R.id.item_antiques_user_comment);
            vh.bountyText = (TextView) convertView.findViewById(R.id.item_antiques_user_bt);
            vh.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_antiques_show_layout);

            convertView.setTag(vh);
        } else {
            vh = (OrderRemarkViewHolder) convertView.getTag();
        }

        OrderRemarkBean bean = getItem(position);
        // Gone rows keep their place but collapse the content, and nothing else is rebound for
        // them.
        if (bean.isGone()) {
            vh.containerLayout.setVisibility(View.GONE);
        } else {
            vh.containerLayout.setVisibility(View.VISIBLE);
            String userThumb;
            if (!StringUtils.isEmpty(bean.getUser_thumb())) {
                userThumb = AppConfig.IMAGE_HOST + bean.getUser_thumb();
            } else {
                userThumb = "drawable://2130837917";
            }
            displayImageWithOptions(vh.headView, userThumb, ImageOptions.getAvatarOptions());
            vh.nameText.setText(bean.getUser_name());

            // The comment is set only when a memo exists and has text. Otherwise the comment is
            // cleared.
            if (bean.getRemark_memo() != null && !StringUtils.isEmpty(bean.getRemark_memo().getMemo())) {

                vh.commentText.setText(StringUtils.formatText(bean.getRemark_memo().getMemo()));
            } else {
                vh.commentText.setText("");
            }

            // remark_result "1" shows 真 and "0" shows 假. A missing memo or any other result shows
            // 疑.
            if (bean.getRemark_memo() != null && "1".equals(bean.getRemark_memo().getRemark_result())) {
                vh.resultText.setText("真");
                vh.resultText.setTextColor(0xfff17252);
                vh.resultText.setBackgroundResource(R.drawable.completed_result_true_bg);
            } else if (bean.getRemark_memo() != null && "0".equals(bean.getRemark_memo().getRemark_result())) {
                vh.resultText.setText("假");
                vh.resultText.setTextColor(0xff74cdd3);
                vh.resultText.setBackgroundResource(R.drawable.completed_result_false_bg);
            } else {
                vh.resultText.setText("疑");
                vh.resultText.setTextColor(0xffe2ac28);
                vh.resultText.setBackgroundResource(R.drawable.completed_result_doubt_bg);
            }

            // An empty create_time clears the time text, so a recycled row does not keep an old
            // time.
            if (!StringUtils.isEmpty(bean.getCreate_time())) {
                // create_time is in seconds, and appending "000" to the string turns it into
                // milliseconds, so "12" becomes 12000.
                vh.timeText.setText(DateUtils.formatDateTime(NumberUtils.parseLong(bean.getCreate_time() + "000")));
            } else {
                vh.timeText.setText("");
            }

            // A new listener is made on each bind and captures this row's position and bean.
            vh.headView.setOnClickListener(new OrderRemarkClickListener(this, position, bean));

        }
        return convertView;
    }

    /**
     * Null is ignored, so an earlier listener stays in place.
     */
    public void setListener(ViewItemCallback<OrderRemarkBean> listener) {
        if (listener != null) {
            this.listener = listener;
        }

    }


    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class OrderRemarkViewHolder {
        MarqueeTextView nameText;
        TextView resultText;
        ImageView headView;
        TextView timeText;
        TextView bountyText;
        TextView commentText;
        LinearLayout containerLayout;
    }

}

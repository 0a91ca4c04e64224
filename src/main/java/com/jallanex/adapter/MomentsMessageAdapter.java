/*
 * Binds moment comment messages into list rows: the commenter's name, time and avatar, the
 * comment, and either an image or the name of the commented product. createHolder looks up the row
 * views once per inflated layout, and getView reuses them through the view tag. Each branch sets
 * the visibility of both views it switches between, so a recycled row does not keep another item's
 * layout.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.home.DiscoverMomentsMessageListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

/**
 * Adapter for the moments message list.
 *
 */
public class MomentsMessageAdapter extends BaseListAdapter<DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean> {

    public MomentsMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        MomentsMessageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discover_monents_message, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MomentsMessageHolder) convertView.getTag();
        }

        DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean item = getItem(position);

        holder.nameView.setText(item.getUser_name());
        // create_time is in seconds; appending "000" before parsing turns it into milliseconds, so
        // "1700000000" becomes 1700000000000.
        holder.timeView.setText(DateUtils.format(NumberUtils.parseLong(item.getCreate_time() + "000"),
                "yy-MM-dd HH:mm:ss"));

        // User avatar.
        String userImg = "drawable://2130837958";
        // Uses a bundled drawable uri when the user has no thumb, and otherwise IMAGE_HOST plus
        // the relative thumb path.
        if (!StringUtils.isEmpty(item.getUser_thumb())) {
            userImg = AppConfig.IMAGE_HOST + item.getUser_thumb();
        }
        displayImageWithOptions(holder.avatarView, userImg, ImageOptions.messageImageOptions());

        // Remark type "1" shows only the type icon. Any other type shows the memo text, on a gray
        // background when remark_status is "0" and on white otherwise.
        if ("1".equals(item.getRemark_type())) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.memoView.setVisibility(View.GONE);
        } else {
            holder.typeIcon.setVisibility(View.GONE);// 文字点评
            holder.memoView.setVisibility(View.VISIBLE);
            if ("0".equals(item.getRemark_status())) {
                holder.memoView.setBackgroundColor(context.getResources().getColor(R.color.graya6a6a6));
                holder.memoView.setText(item.getRemark_memo().getMemo());
            } else {
                holder.memoView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.memoView.setText(item.getRemark_memo().getMemo());
            }
        }

        // Commented product image.
        if (!StringUtils.isEmpty(item.getProd_thumb())) {
            holder.prodNameView.setVisibility(View.GONE);
            holder.prodImageView.setVisibility(View.VISIBLE);
            displayImageWithOptions(holder.prodImageView, AppConfig.IMAGE_HOST + item.getProd_thumb(),
                    ImageOptions.messageImageOptions());
        } else {
            holder.prodNameView.setVisibility(View.VISIBLE);
            holder.prodImageView.setVisibility(View.GONE);
            holder.prodNameView.setText(item.getProd_name());
        }

        return convertView;
    }

    /**
     * Only resolves the seven child views of the row; nothing is bound to them until getView runs.
     */
    public MomentsMessageHolder createHolder(View view) {
        MomentsMessageHolder holder = new MomentsMessageHolder();

        holder.nameView = (TextView) view.findViewById(R.id.tv_username);
        holder.memoView = (TextView) view.findViewById(R.id.tv_remark_memo_memo);// 点评内容
        holder.timeView = (TextView) view.findViewById(R.id.tv_create_time);// 点评时间
        holder.prodNameView = (TextView) view.findViewById(R.id.tv_prod_thumb);// 评论产品名称
        holder.avatarView = (ImageView) view.findViewById(R.id.iv_user_thumb);// 用户头像
        holder.typeIcon = (ImageView) view.findViewById(R.id.iv_remark_type1);// 点评类型图标
        holder.prodImageView = (ImageView) view.findViewById(R.id.iv_prod_thumb);// 评论的图片

        return holder;
    }

    /**
     * Row view cache stored in the convertView tag.
     */
    public class MomentsMessageHolder {

        TextView nameView;
        TextView memoView;
        TextView timeView;
        TextView prodNameView;
        ImageView avatarView;
        ImageView typeIcon;
        ImageView prodImageView;
    }


}

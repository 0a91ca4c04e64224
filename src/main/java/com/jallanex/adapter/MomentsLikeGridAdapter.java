/*
 * Shows, as grid cells, the avatars of users who liked a moment, and reports taps on them. getView
 * loads each avatar from IMAGE_HOST plus the user's thumb, or from a bundled drawable uri when the
 * thumb is empty. It then attaches a LikeClickListener that calls the listener set through
 * setOnLikeClickListener.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.composing.ImageViewChangeBg;

public class MomentsLikeGridAdapter extends BaseListAdapter<MomentsLikeBean> {

    public MomentsLikeGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        LikeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_discover_moments_like_grid_head, null);
            holder = new LikeHolder();
            holder.imageView = (ImageViewChangeBg) findView(convertView,
                    R.id.item_discover_moments_like_gird_head_id);
            convertView.setTag(holder);
        } else {
            holder = (LikeHolder) convertView.getTag();
        }

        MomentsLikeBean item = getItem(pos);
        String userImg = "drawable://2130837958";
        if (!StringUtils.isEmpty(item.getUser_thumb())) {
            userImg = AppConfig.IMAGE_HOST + item.getUser_thumb();
        }

        displayImageWithOptions(holder.imageView, userImg, ImageOptions.likeHeadOptions());
        // A new listener on each bind captures the current position, so a recycled cell reports
        // the item it now shows.
        holder.imageView.setOnClickListener(new LikeClickListener(this, pos, item));
        return convertView;
    }

    class LikeHolder {
        ImageViewChangeBg imageView;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read directly by LikeClickListener; while it is null, taps are ignored.
     */
    OnLikeClickListener listener;

    public interface OnLikeClickListener {
        void onLikeClick(int pos, MomentsLikeBean bean);
    }
}

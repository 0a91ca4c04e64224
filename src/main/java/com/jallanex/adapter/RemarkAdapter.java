/*
 * Binds order remarks to rows that each contain both a full remark layout and a compact reply
 * layout, and getView decides which one is visible. Full remarks show an avatar, name, formatted
 * memo, official and level badges, time, like count and a heart chosen by is_like. Replies show
 * the sender, an optional target, time and memo. create_time is read as seconds and turned into
 * milliseconds by appending three zeros before DateUtils.formatTime.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.jallanex.utils.ResourceUtils;
import com.jallanex.utils.StringUtils;

public class RemarkAdapter extends BaseListAdapter<OrderRemarkBean> {
	/**
	 * Stays null until setListener receives a non-null callback.
	 */
	ViewItemCallback<OrderRemarkBean> listener;
	public RemarkAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemarkViewHolder holder;
		// A reused row keeps whatever its previous position set, so each branch below sets every
		// view it shows or hides.
		if (convertView == null) {
			holder = new RemarkViewHolder();
			convertView =  View.inflate(context, R.layout.item_all_people_appraisal_remark1, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.item_people_user_head);
			holder.officialBadge = (ImageView) convertView.findViewById(R.id.item_people_user_official);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_people_user_naem);
			holder.levelBadge = (TextView) convertView.findViewById(R.id.item_people_user_level);
			holder.commentText = (TextView) convertView.findViewById(R.id.item_people_user_comment);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_people_time);
			holder.showLayout = (LinearLayout) convertView.findViewById(R.id.item_people_show_layout);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
			holder.fromNameText = (TextView) convertView.findViewById(R.id.tv_from_name);
			holder.repText = (TextView) convertView.findViewById(R.id.tv_rep);
			holder.toNameText = (TextView) convertView.findViewById(R.id.tv_to_name);
			holder.repTimeText = (TextView) convertView.findViewById(R.id.tv_rep_time);
			holder.repContentText = (TextView) convertView.findViewById(R.id.tv_rep_content);
			holder.likeText = (TextView) convertView.findViewById(R.id.item_people_tv_like);
			holder.likesLayout = (LinearLayout) convertView.findViewById(R.id.item_people_likes_layout);
			holder.heartImage = (ImageView) convertView.findViewById(R.id.item_people_image_heart);
			holder.replyButton = (LinearLayout) convertView.findViewById(R.id.btn_reply);
			convertView.setTag(holder);
		} else {
			holder = (RemarkViewHolder) convertView.getTag();
		}

		// A hidden item collapses both the main and the reply layout. Otherwise remark_type "3" swaps the main
		// layout for the reply layout.
		final OrderRemarkBean item = getItem(position);
		if(item.isGone()){
			holder.showLayout.setVisibility(View.GONE);
			holder.replyLayout.setVisibility(View.GONE);
		}else{
			holder.showLayout.setVisibility(View.VISIBLE);
			if("3".equals(item.getRemark_type())){
				holder.showLayout.setVisibility(View.GONE);
				holder.replyLayout.setVisibility(View.VISIBLE);
				// With no target user the reply connector is hidden and toNameText is cleared.
				if(TextUtils.isEmpty(item.getTo_user_name())){
					holder.repText.setVisibility(View.GONE);
					holder.toNameText.setText("");
					holder.fromNameText.setText(item.getUser_name());
					// Example: a create_time of "12" becomes "12000", which is passed on as 12000
					// ms.
					holder.repTimeText.setText(DateUtils.formatTime(NumberUtils.parseLong(item.getCreate_time()+"000")));
					// A missing remark_memo writes an empty string, so the previous row's reply
					// text does not remain.
					holder.repContentText.setText(item.getRemark_memo()==null?"":item.getRemark_memo().getMemo());
				}else{
					holder.repText.setVisibility(View.VISIBLE);
					holder.fromNameText.setText(item.getUser_name());
					holder.toNameText.setText(item.getTo_user_name());
					holder.repTimeText.setText(DateUtils.formatTime(NumberUtils.parseLong(item.getCreate_time()+"000")));
					holder.repContentText.setText(item.getRemark_memo()==null?"":item.getRemark_memo().getMemo());
				}
			}else{
				// replyLayout is hidden explicitly because a recycled row may last have shown a
				// reply.
				holder.showLayout.setVisibility(View.VISIBLE);
				holder.replyLayout.setVisibility(View.GONE);
				// Fixed drawable URI used as the avatar when user_thumb is empty.
				String headImg="drawable://2130837917";
				if(!StringUtils.isEmpty(item.getUser_thumb())){
					headImg= AppConfig.baseUrl+ item.getUser_thumb();
				}
				displayImageWithOptions(holder.headImage,headImg, ImageOptions.headOptions());
				holder.nameText.setText(item.getUser_name());
				// Cleared first so a missing or empty memo does not leave a recycled row's comment
				// in place.
				holder.commentText.setText("");
				if(item.getRemark_memo()!=null){
                        if(!StringUtils.isEmpty(item.getRemark_memo().getMemo())){
                            holder.commentText.setText(StringUtils.formatText(item.getRemark_memo().getMemo()));
                        }
					}
				// Only is_offical "1" shows the official badge; null, empty or any other value
				// hides it.
				if (!StringUtils.isEmpty(item.getIs_offical())){
					if (item.getIs_offical().equals("1")){
						holder.officialBadge.setVisibility(View.VISIBLE);
						holder.officialBadge.setBackgroundResource(R.drawable.icon_persent);
					}
					else {
						holder.officialBadge.setVisibility(View.GONE);
					}
				}else {
					holder.officialBadge.setVisibility(View.GONE);
				}
				if(!StringUtils.isEmpty(item.getUser_level())){
					holder.levelBadge.setVisibility(View.VISIBLE);
					// The drawable is looked up by a built name, so user_level "3" asks
					// ResourceUtils for icon_v3.
					holder.levelBadge.setBackgroundResource(ResourceUtils.getDrawableId(context, "icon_v" + item.getUser_level()));
				}else {
					holder.levelBadge.setVisibility(View.GONE);
				}
				// An empty create_time blanks the time so a recycled row's old time is not shown.
				if(!StringUtils.isEmpty(item.getCreate_time())){
					holder.timeText.setText(DateUtils.formatTime(NumberUtils.parseLong(item.getCreate_time()+"000")));
				}else {
					holder.timeText.setText("");
				}

				// The avatar tap goes to a RemarkItemClickListener built with this adapter and the
				// current position and item, so reused views report the right row.
				holder.headImage.setOnClickListener(new RemarkItemClickListener(this, position, item));
				// The like count is shown as given; a null, empty or non-numeric good_cnt does
				// not throw.
				if ("0".equals(item.getGood_cnt())){
					holder.likeText.setText(item.getGood_cnt());
				}else {
					holder.likeText.setText(item.getGood_cnt());
				}
				// Only an is_like that parses to 0 selects icon_persent_small; null or any other
				// number selects the red heart.
				if (item.getIs_like() != null && Integer.parseInt(item.getIs_like())==0){
					holder.heartImage.setBackgroundResource(R.drawable.icon_persent_small);
				}else {
					holder.heartImage.setBackgroundResource(R.drawable.icon_persent_small_red);
				}
			}
		}

		return convertView;
	}

	/**
	 * Caches every child view of both layouts, looked up once per inflated row.
	 */
	class RemarkViewHolder {
		ImageView headImage;
		ImageView officialBadge;
		ImageView heartImage;
		TextView fromNameText;
		TextView toNameText;
		TextView nameText;
		TextView levelBadge;
		TextView commentText;
		TextView timeText;
		TextView repText;
		TextView repTimeText;
		TextView repContentText;
		TextView likeText;
		LinearLayout showLayout;
		LinearLayout replyLayout;
		LinearLayout likesLayout;
		LinearLayout replyButton;
	}

	/**
	 * Null is ignored, so a listener that is already set cannot be cleared through this method.
	 */
	public void setListener(ViewItemCallback<OrderRemarkBean> listener){
		if (listener!=null){
			this.listener=listener;
		}
	};
}

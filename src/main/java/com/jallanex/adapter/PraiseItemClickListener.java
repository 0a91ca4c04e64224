/*
 * Maps a tap on one liker in a moment's praise list to onUserClick with that liker's from_user_id.
 * The index is checked against the like list of the item at the holder's current position. An
 * index of 3 against two likes, a negative index, a null item or an empty user id ends the call
 * silently.
 */
package com.jallanex.adapter;

import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.moment.PraiseListView;

class PraiseItemClickListener implements PraiseListView.PraiseItemListener {
	final MomentsAdapter.MomentsViewHolder holder;

	PraiseItemClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onPraiseItemClicked(int absultTxt) {
		if (null != holder.adapter.itemClickListener) {
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			TreasuryDetilasBean bean = holder.adapter.getItem(relativeTxt);
			if (bean == null || ListUtils.isEmpty(bean.getLike())
					|| bean.getLike().size() <= absultTxt || absultTxt < 0)
				return;
			MomentsLikeBean item = bean.getLike().get(absultTxt);
			String user_id = item.getFrom_user_id();

			if (StringUtils.isEmpty(user_id))
				return;
			holder.adapter.itemClickListener.onUserClick(relativeTxt, user_id);
		}
	}
}

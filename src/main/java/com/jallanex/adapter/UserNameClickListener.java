/*
 * Handles a click on a moment's author name through the same path as the avatar click. The
 * prodinfo user_id of the item at the current position goes to onUserClick, after the same checks
 * for listener, position, item, prodinfo and empty id.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.StringUtils;

class UserNameClickListener implements View.OnClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	UserNameClickListener(
			MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (null != holder.adapter.itemClickListener) {
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			TreasuryDetilasBean bean = holder.adapter.getItem(relativeTxt);
			if (bean == null || bean.getProdinfo() == null)
				return;
			String id = bean.getProdinfo().getUser_id();
			if (StringUtils.isEmpty(id))
				return;
			holder.adapter.itemClickListener.onUserClick(relativeTxt, id);
		}
	}
}

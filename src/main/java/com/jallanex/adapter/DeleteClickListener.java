/*
 * Forwards a delete-button click to onDelete. It sends the moment's position read at click time
 * and the bean captured when the row was bound. A negative position or a missing listener drops
 * the click.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.TreasuryDetilasBean;

class DeleteClickListener implements View.OnClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	final TreasuryDetilasBean bean;

	DeleteClickListener(MomentsAdapter.MomentsViewHolder holder,
			TreasuryDetilasBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		int relativeTxt = holder.getDataPosition();
		if (relativeTxt < 0)
			return;
		if (null != holder.adapter.itemClickListener) {
			holder.adapter.itemClickListener.onDelete(relativeTxt, bean);
		}
	}
}

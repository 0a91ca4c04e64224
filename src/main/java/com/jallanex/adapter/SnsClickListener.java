/*
 * On each click, shows the holder's social action popup and passes the clicked view to show.
 */
package com.jallanex.adapter;

import android.view.View;

class SnsClickListener implements View.OnClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	SnsClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.popupWindow.show(v);
	}
}

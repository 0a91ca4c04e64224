/*
 * Long-press handler for a moment's text that sends the moment's position and current item to
 * onMemoLongClick. Every path returns true, including a negative position, so the long press is
 * consumed in all cases.
 */
package com.jallanex.adapter;

import android.view.View;

class MemoLongClickListener implements View.OnLongClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	MemoLongClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		int relativeTxt = holder.getDataPosition();
		if (relativeTxt < 0)
			return true;
		if (null != holder.adapter.itemClickListener) {
			holder.adapter.itemClickListener.onMemoLongClick(relativeTxt, holder.adapter.getItem(relativeTxt));
		}
		return true;
	}
}

/*
 * Turns a tap on a name in a moment's comment list into an onUserClick call on the adapter's
 * listener, using the moment's position at tap time. The tap is dropped when no listener is set,
 * the user id is empty or the position is negative.
 */
package com.jallanex.adapter;

import com.jallanex.utils.StringUtils;
import com.jallanex.widget.moment.CommentListView;

class CommentNameClickListener implements CommentListView.OnNameClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	CommentNameClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onNameClick(String name, String userid, int index) {
		if (null != holder.adapter.itemClickListener) {
			int relativeTxt = holder.getDataPosition();
			if (StringUtils.isEmpty(userid))
				return;
			if (relativeTxt < 0)
				return;
			holder.adapter.itemClickListener.onUserClick(relativeTxt, userid);
		}
	}
}

/*
 * Forwards a long press on a comment row to the adapter's moments listener. It passes the moment's
 * position read at press time, the comment's index inside the comment list, and the moment item at
 * that position. Nothing is sent while no listener is set or the position is negative.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.widget.moment.CommentListView;

class CommentLongClickListener implements CommentListView.OnItemLongClickListener {
	final MomentsAdapter.MomentsViewHolder holder;

	CommentLongClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onItemLongClick(View view, int absultTxt) {
		if (null != holder.adapter.itemClickListener) {
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			holder.adapter.itemClickListener.onCommentItemClick(relativeTxt, absultTxt, holder.adapter.getItem(relativeTxt));
		}
	}
}

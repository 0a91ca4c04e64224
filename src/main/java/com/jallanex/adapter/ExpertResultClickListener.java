/*
 * Routes gestures from a moment's expert-result list to the adapter. Item clicks and voice-play
 * clicks go to the expert listener with the moment position and the result's index. Avatar clicks
 * go to the moments listener as an expert-name click. Each handler first reads the holder's data
 * position and stops when it is negative; the avatar handler also stops on an empty expert id.
 */
package com.jallanex.adapter;

import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.moment.ExpertResultListView;

class ExpertResultClickListener implements ExpertResultListView.ExpertResultListener {
	final MomentsAdapter.MomentsViewHolder holder;

	ExpertResultClickListener(MomentsAdapter.MomentsViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onItemClicked(int absultTxt, OrderVerifyResultBean bean) {
		int relativeTxt = holder.getDataPosition();
		if (relativeTxt < 0)
			return;
		if (null != holder.adapter.expertResultListener) {
			holder.adapter.expertResultListener.onExpertClick(holder.getDataPosition(), absultTxt);
		}
	}

	@Override
	public void onVoicePlayClicked(int absultTxt, OrderVerifyResultBean bean) {
		int relativeTxt = holder.getDataPosition();
		if (relativeTxt < 0)
			return;
		if (null != holder.adapter.expertResultListener) {
			// A voice-play click is reported as a vote with agree and oppose both false.
			holder.adapter.expertResultListener.onExpertVote(holder.getDataPosition(), absultTxt, false,
					false);
		}
	}

	@Override
	public void onAvatarClicked(String expertId) {
		if (StringUtils.isEmpty(expertId))
			return;
		int relativeTxt = holder.getDataPosition();
		if (relativeTxt < 0)
			return;
		if (null != holder.adapter.itemClickListener) {
			holder.adapter.itemClickListener.onExpertNameClick(relativeTxt, expertId);
		}
	}
}

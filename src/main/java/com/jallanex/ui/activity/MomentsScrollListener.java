/*
 * Handles expert vote taps from MomentsAdapter on the moments list. After the network, login,
 * index and non-empty dataList checks, it hands the vote to discoverHelper.onVerifyItemClick with
 * chatHelper and headerFooterAdapter. onExpertClick does nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.adapter.MomentsAdapter;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

class MomentsScrollListener implements MomentsAdapter.OnExpertActionListener {
    final DiscoverMomentsActivity activity;

    MomentsScrollListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpertClick(int position, int index) {

    }

    @Override
    public void onExpertVote(int position, int index, boolean m_onVote, boolean isUp) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (!activity.checkLogin(activity.context)) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (index < 0) {
            return;
        }
        if (ListUtils.isEmpty(activity.dataList)) {
            return;
        }
        // The m_onVote and isUp flags are not passed on. Any exception from the helper is caught
        // and printed, and the tap ends there.
        try {
            activity.discoverHelper.onVerifyItemClick(activity.dataList, position, index, activity.chatHelper, activity.headerFooterAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

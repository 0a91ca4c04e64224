package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.widget.moment.ExpertResultListView;

/**
 * Listener for the expert-result list; only the voice-play button triggers any action.
 */
class VerifyResultListener implements ExpertResultListView.ExpertResultListener {

    final DiscoverMomentsProductActivity activity;

    VerifyResultListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int position, OrderVerifyResultBean playBean) {

    }

    @Override
    public void onVoicePlayClicked(int position, OrderVerifyResultBean playBean) {
        activity.stateCache.onVerifyBeanClick(activity.treasuryBean, position, activity.mediaManager);
        // After onVerifyBeanClick, the same verify results are passed to the list again so it
        // redraws after the playback change.
        activity.expertResultList.setDatas(activity.treasuryBean.getVerifyresult());
    }

    @Override
    public void onAvatarClicked(String avatarUrl) {

    }
}

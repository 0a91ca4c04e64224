/*
 * On every focus change, whatever the value of current, it stops the bean's playback through
 * stateCache and redraws the expert result list from the bean's verify results.
 */
package com.jallanex.ui.activity;

import com.brivezo.media.FocusListener;

class MediaProgressCallback implements FocusListener {
    final DiscoverMomentsProductActivity activity;

    MediaProgressCallback(final DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(int current) {
        this.activity.stateCache.stopBeanPlayback(this.activity.treasuryBean, this.activity.mediaManager);
        this.activity.expertResultList.setDatas(this.activity.treasuryBean.getVerifyresult());
    }
}

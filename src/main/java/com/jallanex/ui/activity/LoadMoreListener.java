/*
 * Drives the remark list footer of ObjectDetailsAudioActivity. Reaching the end shows the loader
 * and requests the next remarks for prodId. A reset shows the end marker or hides the loader,
 * depending on whether the scroll view reports all data loaded.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;

//加载更多
class LoadMoreListener implements OnScrollLastLoadListener {
    final ObjectDetailsAudioActivity activity;

    LoadMoreListener(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onReset(LoadingBottomLayout bottomLayout, boolean down) {
        if(activity.pullToRefreshScrollView.isAllDateEnd()){
            activity.showLoadEnd();
        }else{
            activity.hideLoading();
        }
    }

    @Override
    public void onLoad() {
        activity.showLoading();
        activity.loadRemarkList(activity.prodId);
    }
}

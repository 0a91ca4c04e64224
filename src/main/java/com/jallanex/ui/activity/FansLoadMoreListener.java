/*
 * Load-more listener for the fans list. When the end is reached it requests the next page if the
 * device is online. Offline, it posts a runnable that only ends the refresh state. onReset does
 * nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;

class FansLoadMoreListener implements OnScrollLastLoadListener {
    final FansActivity activity;

    FansLoadMoreListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset(LoadingBottomLayout bottomLayout, boolean can_load) {
    }

    @Override
    public void onLoad() {
        if (!activity.isNetworkConnected(activity.context)) {
            activity.listView.post(new FansLoadRetryRunnable(this));
        } else {
            activity.requestFansList();
        }
    }
}

/*
 * Handles scroll-to-end loading on the message list. It calls the activity's requestFeed when the
 * network is up. Otherwise it toasts and posts EmptyLoadCompleteRunnable so the list leaves its
 * loading state. onReset does nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.ToastUtils;

class MessageListLoadListener implements OnScrollLastLoadListener {
    final DiscoverMomentsMessageListActivity activity;

    MessageListLoadListener(final DiscoverMomentsMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        if (!this.activity.isNetworkConnected(this.activity.context)) {
            ToastUtils.show(this.activity.context, "暂无可用网络");
            // The completion is posted to the list view rather than run inline.
            this.activity.listView.post(new EmptyLoadCompleteRunnable(this));
            return;
        }
        this.activity.requestFeed();
    }

    @Override
    public void onReset(LoadingBottomLayout loadFooter, boolean init) {
    }
}

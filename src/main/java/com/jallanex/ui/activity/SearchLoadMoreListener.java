/*
 * Handles the search list's load-more event for SerachDiscoverMomentsActivity. With no network it
 * shows a toast and posts SearchNoNetworkRunnable. With an empty keyword it posts
 * SearchEmptyInputRunnable. Otherwise it runs the next search with the stored keyword.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class SearchLoadMoreListener implements OnScrollLastLoadListener {
    final SerachDiscoverMomentsActivity activity;

    SearchLoadMoreListener(SerachDiscoverMomentsActivity outer) {
        activity = outer;
    }

    @Override
    public void onReset(LoadingBottomLayout layout, boolean ifReset) {
    }

    @Override
    public void onLoad() {
        if (!this.activity.isNetworkConnected(this.activity.context)) {
            ToastUtils.show(this.activity.context, "暂无可用网络");
            // Posting to the list view runs the cleanup on the UI thread after this event, ending
            // the refresh state that started this call.
            this.activity.listView.post(new SearchNoNetworkRunnable(this));
            return;
        }
        String key = this.activity.keyword;
        if (StringUtils.isEmpty(key)) {
            this.activity.listView.post(new SearchEmptyInputRunnable(this));
        } else {
            this.activity.search(key);
        }
    }
}

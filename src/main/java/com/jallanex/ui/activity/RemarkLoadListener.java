/*
 * Handles the list's scroll-to-end load for RemarkListActivity. With no network it shows a toast
 * and posts RemarkLoadRefreshTask to the list view; otherwise it loads remarks for expertId.
 * onReset does nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.ToastUtils;

class RemarkLoadListener implements OnScrollLastLoadListener {
    final RemarkListActivity activity;

    RemarkLoadListener(RemarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "暂无可用网络");
            activity.listView.post(new RemarkLoadRefreshTask(this));
        } else {
            //获取评论列表
            activity.loadRemarks(activity.expertId);
        }
    }

    @Override
    public void onReset(LoadingBottomLayout loadingBottomLayout, boolean canLoad) {
    }
}

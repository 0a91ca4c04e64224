/*
 * Pull-to-refresh handler that resets pageCursor to "0" before reloading, so the refresh asks for
 * the feed again from that cursor.
 */
package com.jallanex.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener
    implements PullToRefreshBase.OnRefreshListener<RecyclerView>
{
    final DiscoverMomentsActivity activity;

    PullRefreshListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView)
    {
        activity.pageCursor = "0";
        activity.loadFirstPage();
    }
}

package com.jallanex.ui.fragment;

/**
 * Runnable posted by GrabRefreshHandler that reaches the fragment through owner.owner and puts its
 * scroll view into refreshing state.
 */
class GrabSetRefreshingTask implements Runnable {
    final GrabRefreshHandler owner;
    GrabSetRefreshingTask(GrabRefreshHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.scrollView.setRefreshing();
    }
}

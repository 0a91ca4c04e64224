/*
 * Scroll listener for the treasury list that hands the image loader and pause flags to its base
 * class and adds paging in onLoadMore.
 */
package com.jallanex.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.jallanex.callback.ImageLoadScrollListener;
import com.jallanex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class LoadMoreTreasuryListener extends ImageLoadScrollListener {
    final MyTreasuryNewActivity activity;

    LoadMoreTreasuryListener(MyTreasuryNewActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // With loadingMore set, only a toast appears and no request is made. While a refresh is
        // running nothing happens, so a page load never starts during a refresh.
        if (this.activity.loadingMore) {
            ToastUtils.show(this.activity.context, "全部加载完毕");
        } else if (!this.activity.refreshing) {
            this.activity.setViewState(2, true, false);
            this.activity.loadTreasuries();
        }

    }
}

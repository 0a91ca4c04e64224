package com.jallanex.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.jallanex.callback.ImageLoadScrollListener;
import com.jallanex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class EndlessScrollListener extends ImageLoadScrollListener
{
    final DiscoverMomentsActivity activity;

    EndlessScrollListener(DiscoverMomentsActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
    {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView)
    {
        // Once all data is loaded, further scrolling only shows a toast.
        if(activity.isDataLoaded)
            ToastUtils.show(activity.context, "全部加载完毕");
        else
        if(!activity.isLoadingFirstPage)
        {
            // The isLoadingFirstPage check keeps a second request from starting while one is still
            // running; loadFirstPage asks for the page at pageCursor.
            activity.setStateView(2, true, false);
            activity.loadFirstPage();
        }
    }
}

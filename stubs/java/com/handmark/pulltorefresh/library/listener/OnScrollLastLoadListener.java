// Stand-in for com.handmark.pulltorefresh.library (the app's modified PullToRefresh, not published):
// bottom load-more callbacks. Callers implement onLoad or its other name onScrollLastLoad.
package com.handmark.pulltorefresh.library.listener;

import com.jallanex.widget.LoadingBottomLayout;

public interface OnScrollLastLoadListener {

	/** The last row came into view: load the next page. */
	default void onLoad() {
		onScrollLastLoad();
	}

	default void onScrollLastLoad() {
	}

	/** A load ended (onRefreshComplete); footer is null for views without one. */
	default void onReset(LoadingBottomLayout footer, boolean canLoad) {
	}
}

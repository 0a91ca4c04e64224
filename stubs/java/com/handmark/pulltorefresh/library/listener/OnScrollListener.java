// Stand-in for com.handmark.pulltorefresh.library (the app's modified PullToRefresh, not published):
// told the scroll view's new vertical offset.
package com.handmark.pulltorefresh.library.listener;

public interface OnScrollListener {
	void onScroll(int scrollY);
}

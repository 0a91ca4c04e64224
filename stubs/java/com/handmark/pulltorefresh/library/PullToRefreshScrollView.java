// Stand-in for com.handmark.pulltorefresh.library (the app's modified PullToRefresh, not published):
// a CustomScrollView under pull-to-refresh; reaching the bottom asks for more (setBottomRefresh).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.handmark.pulltorefresh.library.widget.CustomScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new CustomScrollView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				onLastItemVisible(!canScrollVertically(1));
			}
		};
	}

	public void setOnScroll(OnScrollListener listener) {
		((CustomScrollView) getRefreshableView()).setOnScroll(listener);
	}
}

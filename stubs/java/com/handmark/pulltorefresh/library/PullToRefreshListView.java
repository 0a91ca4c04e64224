// Stand-in for com.handmark.pulltorefresh.library (the app's modified PullToRefresh, not published):
// a ListView under pull-to-refresh. Like the library's, the list keeps one header row, so adapter rows
// start at list position 1; with setBottomRefresh(true) the footer is the app's LoadingBottomLayout.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallanex.widget.LoadingBottomLayout;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private AbsListView.OnScrollListener onScrollListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.addHeaderView(new View(context), null, false);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	public void setBottomRefresh(boolean bottomRefresh) {
		super.setBottomRefresh(bottomRefresh);
		if (bottomRefresh && loadingFooter == null) {
			loadingFooter = new LoadingBottomLayout(getContext());
			loadingFooter.hideLoading();
			getRefreshableView().addFooterView(loadingFooter, null, false);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** The empty view is shown over the list (moved here from any parent it has). */
	public void setEmptyView(View emptyView) {
		if (emptyView.getParent() instanceof ViewGroup) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		getRefreshableView().setEmptyView(emptyView);
	}

	/** The list's scroll events still reach this listener. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ListView listView = (ListView) view;
		// Only rows of data count: a list holding just the header and footer has no last row.
		boolean hasRows = totalItemCount > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
		onLastItemVisible(hasRows && firstVisibleItem + visibleItemCount >= totalItemCount);
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// scroll events under the module's hook names, and onLoadMore once the list stops at its end (footer shown or not).
package com.example.recyclerviewtest.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		onScrollEvent(recyclerView);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		onScrollStateUpdate(recyclerView, newState);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		View last = manager == null ? null : manager.getChildAt(manager.getChildCount() - 1);
		// a hidden footer is a row of no height, which no "visible" lookup finds: the last row's place decides
		if (newState == RecyclerView.SCROLL_STATE_IDLE && last != null && manager.getPosition(last) == manager.getItemCount() - 1
				&& manager.getDecoratedBottom(last) <= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
			onLoadMore(recyclerView);
		}
	}

	public abstract void onScrollEvent(RecyclerView recyclerView);

	public void onScrollStateUpdate(RecyclerView recyclerView, int newState) {
	}

	/** The list stopped at its end: its last row (the footer, if any, even hidden) ends within the view. */
	public void onLoadMore(RecyclerView recyclerView) {
	}
}

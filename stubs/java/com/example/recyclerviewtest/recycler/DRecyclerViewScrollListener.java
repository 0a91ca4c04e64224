// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// scroll events under the module's hook names, and onLoadMore once the list stops with its last row shown.
package com.example.recyclerviewtest.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class DRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		onScrollEvent(recyclerView);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		onScrollStateUpdate(recyclerView, newState);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager
				&& manager.getItemCount() > 0
				&& ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) {
			onLoadMore(recyclerView);
		}
	}

	public abstract void onScrollEvent(RecyclerView recyclerView);

	public void onScrollStateUpdate(RecyclerView recyclerView, int newState) {
	}

	/** The list stopped with its last row (the footer, if any) in view. */
	public void onLoadMore(RecyclerView recyclerView) {
	}
}

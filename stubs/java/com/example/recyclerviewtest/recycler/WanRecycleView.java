// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// a RecyclerView under pull-to-refresh.
package com.example.recyclerviewtest.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class WanRecycleView extends PullToRefreshBase<RecyclerView> {

	public WanRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected RecyclerView createRefreshableView(Context context) {
		return new RecyclerView(context);
	}
}

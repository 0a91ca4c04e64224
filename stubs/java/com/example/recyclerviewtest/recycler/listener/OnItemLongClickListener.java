// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// a long click on a row (or a view in it) of a BaseRecyclerAdapter.
package com.example.recyclerviewtest.recycler.listener;

import android.view.View;

public interface OnItemLongClickListener<T> {
	void onItemLongClick(T t, int position, View view);
}

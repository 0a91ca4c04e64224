// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// a click on a row of a BaseRecyclerAdapter, with the row's item and data position.
package com.example.recyclerviewtest.recycler.listener;

public interface OnItemClickListener<T> {
	void onItemClick(T t, int position);
}

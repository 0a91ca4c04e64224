// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// holds the adapter listener types callers implement; they are the listener.* interfaces.
package com.example.recyclerviewtest.recycler;

import android.view.View;

public class RecyclerAdapter {

	public interface OnItemClickListener<T> extends com.example.recyclerviewtest.recycler.listener.OnItemClickListener<T> {
		void onItemLongClick(T t, int position);
	}

	/** The long-click listener under another name: onItemLongClick calls onItemChildClick. */
	public interface OnItemChildClickListener<T> extends com.example.recyclerviewtest.recycler.listener.OnItemLongClickListener<T> {
		void onItemChildClick(T t, int position, View view);

		@Override
		default void onItemLongClick(T t, int position, View view) {
			onItemChildClick(t, position, view);
		}
	}
}

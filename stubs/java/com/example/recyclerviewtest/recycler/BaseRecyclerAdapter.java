// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// an adapter over a List whose holders bind themselves; subclasses give the view type and the holder.
package com.example.recyclerviewtest.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.recyclerviewtest.recycler.listener.OnItemClickListener;
import com.example.recyclerviewtest.recycler.listener.OnItemLongClickListener;

import java.util.List;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

	protected List<T> data;
	protected Context context;
	public OnItemClickListener<T> onItemClickListener;
	public OnItemLongClickListener<T> onItemLongClickListener;
	/** The HeaderFooterAdapter wrapping this one, if any: holders subtract its header rows. */
	HeaderFooterAdapter headerFooterAdapter;

	public BaseRecyclerAdapter(List<T> data, Context context) {
		this.data = data;
		this.context = context;
	}

	public List<T> getData() {
		return data;
	}

	/** The item at a data position, or null outside the list. */
	public T getItem(int position) {
		return position >= 0 && position < data.size() ? data.get(position) : null;
	}

	public int getCount() {
		return data.size();
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void refreshRange(int start, int count) {
		notifyItemRangeChanged(start, count);
	}

	public void setOnItemClickListener(OnItemClickListener<T> listener) {
		onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemType(position);
	}

	public int getItemType(int position) {
		return 0;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreateViewHolder(parent, viewType, this);
	}

	/** Subclasses override this or onCreateHolder. */
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, BaseRecyclerAdapter adapter) {
		return onCreateHolder(parent, viewType, adapter);
	}

	public BaseRecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType, BaseRecyclerAdapter adapter) {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		holder.bind(holder, getItem(position), position);
	}
}

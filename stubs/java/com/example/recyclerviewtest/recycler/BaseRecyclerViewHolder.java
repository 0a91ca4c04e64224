// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// a holder that finds its views and binds its item; positions are data positions (headers excluded).
package com.example.recyclerviewtest.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

	protected Context context;
	protected BaseRecyclerAdapter adapter;

	public BaseRecyclerViewHolder(View itemView, BaseRecyclerAdapter adapter) {
		super(itemView);
		this.context = itemView.getContext();
		this.adapter = adapter;
	}

	public BaseRecyclerViewHolder(ViewGroup parent, int resId, BaseRecyclerAdapter adapter) {
		this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false), adapter);
	}

	public BaseRecyclerViewHolder(ViewGroup parent, int viewType, int resId, BaseRecyclerAdapter adapter) {
		this(parent, resId, adapter);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) itemView.findViewById(id);
	}

	/** Shows model, the item at data position position; subclasses override this or bindData. */
	public void bind(BaseRecyclerViewHolder holder, T model, int position) {
		bindData(holder, model, position);
	}

	public void bindData(BaseRecyclerViewHolder holder, T model, int position) {
	}

	/** The adapter position less the wrapper's header rows: the index into the adapter's data. */
	public int getDataPosition() {
		HeaderFooterAdapter wrapper = adapter.headerFooterAdapter;
		return getAdapterPosition() - (wrapper == null ? 0 : wrapper.getHeaderCount());
	}

	public int getItemPosition() {
		return getDataPosition();
	}
}

// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// wraps an adapter with header rows before and footer rows after its rows, and passes on the
// inner adapter's change notices (shifted by the header count), since only the wrapper is attached.
package com.example.recyclerviewtest.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** View types of header i and footer i; the inner adapter's types are passed through. */
	private static final int TYPE_HEADER = Integer.MIN_VALUE;
	private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

	private final RecyclerView.Adapter inner;
	private final List<View> headers = new ArrayList<>();
	private final List<View> footers = new ArrayList<>();

	public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
		inner = adapter;
		if (adapter instanceof BaseRecyclerAdapter) {
			((BaseRecyclerAdapter) adapter).headerFooterAdapter = this;
		}
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int start, int count) {
				notifyItemRangeChanged(start + getHeaderCount(), count);
			}

			@Override
			public void onItemRangeInserted(int start, int count) {
				notifyItemRangeInserted(start + getHeaderCount(), count);
			}

			@Override
			public void onItemRangeRemoved(int start, int count) {
				notifyItemRangeRemoved(start + getHeaderCount(), count);
			}

			@Override
			public void onItemRangeMoved(int from, int to, int count) {
				for (int i = 0; i < count; i++) {
					notifyItemMoved(from + getHeaderCount() + i, to + getHeaderCount() + i);
				}
			}
		});
	}

	public void addHeaderView(View view) {
		headers.add(view);
		notifyDataSetChanged();
	}

	public void addFooterView(View view) {
		footers.add(view);
		notifyDataSetChanged();
	}

	public int getHeaderCount() {
		return headers.size();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void notifyDataChanged() {
		refresh();
	}

	/** Rows from adapter position start to the end are bound again. */
	public void refreshFrom(int start) {
		notifyItemRangeChanged(start, getItemCount() - start);
	}

	/** adapterPosition counts the header rows. */
	public void removeItem(int adapterPosition) {
		notifyItemRemoved(adapterPosition);
	}

	public void notifyRemoved(int adapterPosition) {
		removeItem(adapterPosition);
	}

	@Override
	public int getItemCount() {
		return headers.size() + inner.getItemCount() + footers.size();
	}

	@Override
	public int getItemViewType(int position) {
		int innerCount = inner.getItemCount();
		if (position < headers.size()) {
			return TYPE_HEADER + position;
		}
		if (position >= headers.size() + innerCount) {
			return TYPE_FOOTER + position - headers.size() - innerCount;
		}
		return inner.getItemViewType(position - headers.size());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
			return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
		}
		if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
			return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
		}
		return inner.onCreateViewHolder(parent, viewType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (!(holder instanceof FixedViewHolder)) {
			inner.onBindViewHolder(holder, position - headers.size());
		}
	}

	/**
	 * Holds a header or footer in a fresh frame. RecyclerView may ask for a second holder of the same
	 * row (a change animation), so the view moves out of its old frame first.
	 */
	static class FixedViewHolder extends RecyclerView.ViewHolder {
		FixedViewHolder(View view) {
			super(new FrameLayout(view.getContext()));
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			((FrameLayout) itemView).addView(view);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}

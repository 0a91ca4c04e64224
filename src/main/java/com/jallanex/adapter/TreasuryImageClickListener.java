/*
 * Handles a click on an image row's top layout. When clicked it asks the holder for its current
 * position, then passes that item and position to the adapter's onItemClickListener; it does
 * nothing when no listener is set.
 */
package com.jallanex.adapter;

import android.view.View;

class TreasuryImageClickListener implements View.OnClickListener {

    final TreasuryDetailAdapter.TreasuryDetailHolder holder;
    final TreasuryDetailAdapter adapter;

    TreasuryImageClickListener(TreasuryDetailAdapter.TreasuryDetailHolder holder,
                               TreasuryDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getItemPosition();
        if (adapter.onItemClickListener != null)
            adapter.onItemClickListener.onItemClick(adapter.getItem(position), position);
    }
}

/*
 * Handles a click on a text row's top layout. It asks the holder for its position when clicked and
 * forwards the item and position to the adapter's onItemClickListener, if one is set.
 */
package com.jallanex.adapter;

import android.view.View;

class TreasuryItemClickListener implements View.OnClickListener {

    final TreasuryDetailAdapter.TreasuryDetailHolder holder;
    final TreasuryDetailAdapter adapter;

    TreasuryItemClickListener(TreasuryDetailAdapter.TreasuryDetailHolder holder,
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

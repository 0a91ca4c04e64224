/*
 * Handles a long click on an image row. It reads the holder's position when pressed and passes the
 * item, the position and the pressed view to the adapter's onItemLongClickListener if one is set.
 * It returns true, so the press is always reported as consumed.
 */
package com.jallanex.adapter;

import android.view.View;

class TreasuryImageLongClickListener implements View.OnLongClickListener {

    final TreasuryDetailAdapter.TreasuryDetailHolder holder;
    final TreasuryDetailAdapter adapter;

    TreasuryImageLongClickListener(TreasuryDetailAdapter.TreasuryDetailHolder holder,
                                   TreasuryDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getItemPosition();
        if (adapter.onItemLongClickListener != null)
            adapter.onItemLongClickListener.onItemLongClick(adapter.getItem(position), position, v);
        return true;
    }
}

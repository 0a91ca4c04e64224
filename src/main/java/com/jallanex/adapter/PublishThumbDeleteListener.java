/*
 * Handles a tap on a thumbnail's delete button. It holds the adapter, position and path fixed at
 * bind time and forwards the position and path to the adapter's listener, if one is set.
 */
package com.jallanex.adapter;

import android.view.View;

class PublishThumbDeleteListener implements View.OnClickListener {

    final PublishThumbAdapter adapter;

    final int position;

    final String path;

    PublishThumbDeleteListener(PublishThumbAdapter adapter, int position, final String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemChildClick(position, path);
        }
    }
}

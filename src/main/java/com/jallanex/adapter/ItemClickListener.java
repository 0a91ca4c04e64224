/*
 * Forwards a click on one list row to the adapter's itemCallback, passing along the row position
 * and OrderVerifyResultBean captured when the listener was built.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class ItemClickListener implements View.OnClickListener {
    final AntiquesExpertCommentAdapter adapter;
    final int position;
    final OrderVerifyResultBean bean;

    ItemClickListener(AntiquesExpertCommentAdapter adapter, int position, OrderVerifyResultBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback is read at click time, not at construction, so a click does
        // nothing while none is set.
        if (adapter.itemCallback != null)
            adapter.itemCallback.onItemClick(position, bean);
    }
}

/*
 * Click handler for a row's add-comment button: it keeps the adapter, position and bean captured
 * at bind time and passes the last two to the adapter's verify listener.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class VerifyClickListener implements View.OnClickListener {

    final AntiquesExpertCommentAdapter owner;
    final int position;
    final OrderVerifyResultBean item;

    VerifyClickListener(AntiquesExpertCommentAdapter owner, int position, OrderVerifyResultBean item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {// Add comments
        owner.verifyListener.onVerifyClick(position, item);
    }
}

/*
 * Click handler that holds the details of one comment action, fixed when the listener is built,
 * and hands them unchanged to DiscoverMomentsActivity.sendComment on each click.
 */
package com.jallanex.ui.activity;

import android.view.View;

class ItemClickListener
    implements android.view.View.OnClickListener
{
    final DiscoverMomentsActivity activity;
    final String productId;
    final String remarkId;
    final int position;
    final String type;
    final String orderId;
    final String content;

    /**
     * The constructor does no checking, so any null string reaches sendComment exactly as given.
     */
    ItemClickListener(DiscoverMomentsActivity activity, String productId, String remarkId, int position, String type, String orderId, String content)
    {
        this.activity = activity;
        this.productId = productId;
        this.remarkId = remarkId;
        this.position = position;
        this.type = type;
        this.orderId = orderId;
        this.content = content;

    }

    @Override
    public void onClick(View v)
    {
        activity.sendComment(productId, remarkId, position, type, orderId, content);
    }
}

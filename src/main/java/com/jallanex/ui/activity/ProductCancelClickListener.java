/*
 * Click listener that opens the product activity's comment box with position -2 and the current
 * treasury bean, whichever view was clicked.
 */
package com.jallanex.ui.activity;

import android.view.View;

class ProductCancelClickListener implements View.OnClickListener {
    final DiscoverMomentsProductActivity activity;

    ProductCancelClickListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCommentBox(-2, activity.treasuryBean);
    }
}

/*
 * On click, it reopens the comment box for the current treasuryBean and passes -2 as the position
 * argument.
 */
package com.jallanex.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DiscoverMomentsProductActivity activity;

    RetryClickListener(final DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCommentBox(-2, this.activity.treasuryBean);
    }
}

/*
 * Click listener that forwards any click on its view to MyTreasuryNewActivity.onRefreshTreasury,
 * whichever view was clicked.
 */
package com.jallanex.ui.activity;

import android.view.View;

class TreasuryClickListener implements View.OnClickListener {
    final MyTreasuryNewActivity activity;

    TreasuryClickListener(MyTreasuryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRefreshTreasury();
    }
}

/*
 * Click handler for the wallet screen whose onClick body is empty, so clicks on its view produce
 * no action.
 */
package com.jallanex.ui.activity;

import android.view.View;

class WalletNoopClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletNoopClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

    }

}

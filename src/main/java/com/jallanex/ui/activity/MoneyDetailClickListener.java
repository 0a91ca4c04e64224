/*
 * Opens the money detail list from the wallet screen, or toasts that no network is available when
 * the activity reports no connection.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;

class MoneyDetailClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    MoneyDetailClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        } else {

            Intent intent = new Intent(
                    activity,
                    MoneyDetailListActivity.class
            );
            // Launched with plain startActivity, so no result comes back to the wallet.
            activity.startActivity(intent);

        }
    }

}

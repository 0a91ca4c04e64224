/*
 * Opens the withdraw account list from the wallet, or toasts that no network is available when the
 * activity reports no connection.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;

class WithdrawAccountClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WithdrawAccountClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        } else {

            Intent intent = new Intent(
                    activity,
                    MyWithdrawAccountActivity.class
            );
            // Launched with plain startActivity, so no result comes back to the wallet.
            activity.startActivity(intent);

        }
    }

}

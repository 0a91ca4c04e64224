/*
 * Opens the pay password screen from the wallet, or toasts that no network is available when the
 * activity reports no connection.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;

class PayPasswordClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    PayPasswordClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        } else {

            Intent intent = new Intent(
                    activity,
                    PayPasswordActivity.class
            );
            // Launched with plain startActivity, so no request code is involved.
            activity.startActivity(intent);

        }
    }
}

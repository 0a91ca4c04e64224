/*
 * Opens the add-account screen in update mode for a tapped withdraw-account row, or shows a
 * no-network toast when the activity reports no connection.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jallanex.utils.ToastUtils;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final MyWithdrawAccountActivity activity;

    AccountItemClickListener(MyWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        } else {

            Intent intent = new Intent(
                    activity,
                    AddAccountActivity.class
            );
            // The extra is the fund-account entry at the tapped position, so the row order must
            // match the activity's accountBean list that fed the adapter.
            intent.putExtra("foundAccountItem",
                    activity.accountBean.getFundaccount().get(
                            position));
            intent.putExtra("type", "update");
            // Request code 1 is the same one the add flow uses.
            activity.startActivityForResult(intent, 1);

        }

    }

}

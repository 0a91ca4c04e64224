/*
 * Turns a long press on a withdraw-account row into the activity's delete confirmation, guarded by
 * a network check.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallanex.utils.ToastUtils;

class AccountItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyWithdrawAccountActivity activity;

    AccountItemLongClickListener(MyWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        } else {

            activity.confirmDelete(position);

        }

        // The long press is reported as handled in both branches, including the offline one.
        return true;

    }

}

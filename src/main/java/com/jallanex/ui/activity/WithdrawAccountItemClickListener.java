/*
 * Selects a withdrawal account when a list row is tapped, but only while a network is connected.
 * Offline it toasts that no network is available and leaves the selection unchanged. Otherwise the
 * tapped position goes straight to recordAdapter.setSelectedPosition.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallanex.utils.ToastUtils;

class WithdrawAccountItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawDepositActivity activity;

    WithdrawAccountItemClickListener(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "暂无可用网络");
            return;
        }
        activity.recordAdapter.setSelectedPosition(position);

    }

}

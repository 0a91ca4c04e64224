/*
 * Submits the service shown on ServiceInfoActivity. With a network it calls setServiceStatus with
 * the current serviceItem's id; without one it shows a no-network toast.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.jallanex.utils.ToastUtils;

class ServiceInfoSubmitClickListener implements View.OnClickListener {
    final ServiceInfoActivity activity;

    ServiceInfoSubmitClickListener(ServiceInfoActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        // The check comes before the call, so nothing is sent while offline.
        if (this.activity.isNetworkConnected(this.activity.context)) {
            this.activity.setServiceStatus(this.activity.serviceItem.getService_id());
        } else {
            ToastUtils.show(this.activity.context, "暂无可用网络");
        }
    }
}

/*
 * Handles the reply to a service status change. On either success or error it dismisses the
 * loading dialog, clears the adapter's items and asks the activity to load them again. It then
 * shows a toast: 设置成功 on success, or the error message otherwise.
 */
package com.jallanex.adapter;

import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ToastUtils;

class ServiceSetupCallback implements ResponseCallback<ServiceSetupListBean> {
    final ServiceSetupAdapter adapter;

    ServiceSetupCallback(ServiceSetupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ServiceSetupListBean serviceSetupListBean) {
        adapter.progressDialog.dismiss();
        adapter.items.clear();
        adapter.activity.loadData();
        ToastUtils.show(adapter.context, "设置成功");
    }

    @Override
    public void onError(String errorMessage) {
        adapter.progressDialog.dismiss();
        adapter.items.clear();
        adapter.activity.loadData();
        ToastUtils.show(adapter.context, errorMessage);
    }
}

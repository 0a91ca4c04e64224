/*
 * Closes ServiceInfoActivity once the service-status request returns. Success closes the dialog,
 * shows a success toast and finishes. An error closes the dialog, finishes and shows the server's
 * message. The screen closes in both cases.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ToastUtils;

class ServiceSetupCallback implements ResponseCallback<ServiceSetupListBean> {
    final ServiceInfoActivity activity;

    ServiceSetupCallback(ServiceInfoActivity outer) {
        activity = outer;
    }

    @Override
    public void onSuccess(ServiceSetupListBean bean) {
        activity.progressDialog.dismiss();
        ToastUtils.show(this.activity.context, "设置成功");
        this.activity.finish();
    }

    @Override
    public void onError(String error) {
        this.activity.progressDialog.dismiss();
        this.activity.finish();
        ToastUtils.show(this.activity.context, error);
    }
}

/*
 * Handles the delete-account response: both outcomes dismiss the loading dialog, success toasts
 * and reloads the list, failure toasts and logs the error.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class DeleteAccountCallback implements ResponseCallback<AddAccountBean> {
    final MyWithdrawAccountActivity activity;

    DeleteAccountCallback(MyWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onSuccess(AddAccountBean item) {

        activity.loadingDialog.dismiss();

        ToastUtils.show(activity.context, "删除成功");

        // The list is reloaded through the activity instead of being edited here.
        activity.loadAccounts();

    }

    @Override

    public void onError(String error) {

        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, error);
        LogUtils.logError("alipay", error);

    }

}

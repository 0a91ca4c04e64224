/*
 * Result handler for the reply submission. Both outcomes close the loading dialog: an error is
 * shown as a toast, and success opens the success dialog.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class AppraisalSubmitCallback extends EventCallback {

    final AppraisalActivity activity;

    AppraisalSubmitCallback(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.loadingDialog.dismiss();
        activity.showSuccessDialog(activity.context);
    }
}

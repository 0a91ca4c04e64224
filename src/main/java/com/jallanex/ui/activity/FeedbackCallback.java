/*
 * Result callback for a feedback submission. Both outcomes first dismiss the loading dialog. An
 * error is then shown as a toast, and success opens the activity's success dialog through the
 * no-argument onSuccess of the raw EventCallback type.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class FeedbackCallback extends EventCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, message);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.loadingDialog.dismiss();
        activity.showSuccessDialog(activity.context);
    }
}

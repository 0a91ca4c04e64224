package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

/**
 * Submission result handler: an error toasts the message; success closes the loading dialog and
 * shows the success dialog.
 */
class FeedbackCallback extends EventCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove2(String message) {
        super.remove2(message);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, message);
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.loadingDialog.dismiss();
        activity.showSuccessDialog(activity.context);
    }
}

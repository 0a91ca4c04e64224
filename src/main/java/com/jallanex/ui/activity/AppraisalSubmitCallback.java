package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class AppraisalSubmitCallback extends EventCallback {

    final AppraisalActivity activity;

    AppraisalSubmitCallback(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove2(String msg) {
        super.remove2(msg);
        // Both outcomes dismiss the loading dialog. Only success shows the success dialog.
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.loadingDialog.dismiss();
        activity.showSuccessDialog(activity.context);
    }
}

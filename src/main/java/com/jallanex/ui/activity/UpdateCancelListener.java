/*
 * Handles the cancel button of SetupActivity's update prompt. It closes the dialog it was built
 * with and logs the cancel; no download starts.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.LogUtils;
import com.jallanex.widget.dialoganim.AnimDialog;

class UpdateCancelListener implements AnimDialog.OnDialogClickListener {
    final SetupActivity activity;
    final AnimDialog dialog;

    UpdateCancelListener(SetupActivity outer, AnimDialog dialog) {
        activity = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog animDialog) {
        this.dialog.dismiss();
        LogUtils.logError("TAG", "取消更新");
    }
}

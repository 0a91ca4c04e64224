/*
 * Handles the confirm button of the update prompt. It closes the dialog and starts
 * UpdateDownloadRunnable on a new thread, which uses the activity and the update bean held here.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.UtilsBean;
import com.jallanex.widget.dialoganim.AnimDialog;

class UpdateConfirmListener implements AnimDialog.OnDialogClickListener {
    final SetupActivity activity;
    final AnimDialog dialog;
    final UtilsBean bean;

    UpdateConfirmListener(SetupActivity outer, AnimDialog dialog, UtilsBean bean) {
        activity = outer;
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(AnimDialog animDialog) {
        this.dialog.dismiss();
        // The work runs off the main thread, so the click returns at once.
        new Thread(new UpdateDownloadRunnable(this)).start();
    }
}

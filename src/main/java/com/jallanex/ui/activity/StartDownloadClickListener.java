/*
 * Update-dialog button handler. It starts DownloadApkTask on a new thread, so the downloaded-file
 * check and the update start stay off the calling thread, then dismisses the dialog without
 * waiting.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.UtilsBean;
import com.jallanex.widget.dialoganim.AnimDialog;

class StartDownloadClickListener implements AnimDialog.OnDialogClickListener {
    final HomeActivity activity;
    final UtilsBean bean;
    final AnimDialog dialog;

    StartDownloadClickListener(HomeActivity activity, UtilsBean bean, AnimDialog dialog) {
        this.activity = activity;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog clickedDialog) {
        (new Thread(new DownloadApkTask(this))).start();
        this.dialog.dismiss();
    }
}

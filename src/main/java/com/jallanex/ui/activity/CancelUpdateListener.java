/*
 * Handles the user cancelling the update progress dialog. It sets updateChecked so that a later
 * DownloadProgressListener.onFailure stays silent, shows a toast, cancels the shared ApkDownloader
 * download, then resets and hides networkMonitor.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.UpdateProgressDialog;

class CancelUpdateListener implements UpdateProgressDialog.UpdateCancelCallback {
    final HomeActivity activity;

    CancelUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.updateChecked = true;
        ToastUtils.show(this.activity.context, "已取消更新", 1);
        ApkDownloader.getInstance().cancelDownload();
        this.activity.networkMonitor.reset();
        this.activity.networkMonitor.dismiss();
    }
}

/*
 * Drives SetupActivity's update progress dialog from ApkDownloader events. onStart shows the
 * dialog, progress events set its size, bar and speed, and every ending event resets and closes
 * it. onFailure shows a network toast unless the activity's cancelUpdate flag is set, then clears
 * the flag. An invalid package gets its own toast.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.ToastUtils;

class UpdateDownloadListener implements ApkDownloader.DownloadListener {
    final SetupActivity activity;

    UpdateDownloadListener(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void onStart() {
        this.activity.updateDialog.show();
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, int percent) {
        // The byte counts fill the size text; the percentage moves the bar.
        this.activity.updateDialog.setSize(currentBytes, totalBytes);
        this.activity.updateDialog.setProgress(percent);
    }

    @Override
    public void onFailure() {
        this.activity.updateDialog.reset();
        this.activity.updateDialog.dismiss();
        if (!this.activity.cancelUpdate) {
            ToastUtils.show(this.activity.context, "更新中断,请检查网络环境!", 1);
        }
        // The flag is cleared after each failure, so it silences only the one failure that follows
        // it being set.
        this.activity.cancelUpdate = false;
    }

    @Override
    public void onSuccess() {
        this.activity.updateDialog.reset();
        this.activity.updateDialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.activity.updateDialog.reset();
        this.activity.updateDialog.dismiss();
    }

    @Override
    public void onInvalidPackage() {
        this.activity.updateDialog.reset();
        this.activity.updateDialog.dismiss();
        ToastUtils.show(this.activity.context, "很抱歉,您下载的安装包有异常,请您重新更新或联系客服!", 1);
    }

    @Override
    public void onStatusCode(int code) {
        this.activity.updateDialog.setSpeed(CacheUtils.formatSpeed(code));
    }
}

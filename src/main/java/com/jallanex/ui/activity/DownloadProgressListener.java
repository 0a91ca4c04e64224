/*
 * Feeds ApkDownloader events into HomeActivity's networkMonitor. onStart shows it, and the
 * progress and speed callbacks update it. Each end state, whether success, failure, cancel or a
 * bad package, resets and dismisses it.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.ToastUtils;

class DownloadProgressListener implements ApkDownloader.DownloadListener {
    final HomeActivity activity;

    DownloadProgressListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.networkMonitor.show();
    }

    @Override
    public void onProgress(long current, long total, int progress) {
        this.activity.networkMonitor.setSize(current, total);
        this.activity.networkMonitor.setProgress(progress);
    }

    /**
     * CancelUpdateListener sets updateChecked when the user cancels, so that failure gives no
     * network toast. The flag is cleared afterwards, so the next failure shows the toast again.
     */
    @Override
    public void onFailure() {
        this.activity.networkMonitor.reset();
        this.activity.networkMonitor.dismiss();
        if (!this.activity.updateChecked) {
            ToastUtils.show(this.activity.context, "更新中断,请检查网络环境!", 1);
        }

        this.activity.updateChecked = false;
    }

    @Override
    public void onSuccess() {
        this.activity.networkMonitor.reset();
        this.activity.networkMonitor.dismiss();
    }

    @Override
    public void onCancel() {
        this.activity.networkMonitor.reset();
        this.activity.networkMonitor.dismiss();
    }

    @Override
    public void onInvalidPackage() {
        this.activity.networkMonitor.reset();
        this.activity.networkMonitor.dismiss();
        ToastUtils.show(this.activity.context, "很抱歉,您下载的安装包有异常,请您重新更新或联系客服!", 1);
    }

    /**
     * The value received here goes to CacheUtils.formatSpeed, and the formatted text is shown as
     * the speed.
     */
    @Override
    public void onStatusCode(int speed) {
        this.activity.networkMonitor.setSpeed(CacheUtils.formatSpeed(speed));
    }
}

/*
 * Runs on the thread that StartDownloadClickListener creates. If HomeActivity reports the bean's
 * version as already downloaded, it calls downloadUpdate for that version; otherwise it shows a
 * long-wait toast and starts the update.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;

class DownloadApkTask implements Runnable {
    final StartDownloadClickListener listener;

    DownloadApkTask(StartDownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.isUpdateDownloaded(this.listener.bean.getVersion())) {
            this.listener.activity.downloadUpdate(this.listener.bean.getVersion());
        } else {
            ToastUtils.show(this.listener.activity.context, "开始下载,文件较大请您耐心等待,稍后会为您自动安装!", 1);
            this.listener.activity.startUpdate(this.listener.bean, true);
        }
    }
}

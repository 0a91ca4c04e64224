/*
 * Runs on the thread UpdateConfirmListener starts. If a file for the bean's version is ready, it
 * is installed at once. Otherwise a toast announces the download and downloadUpdate starts it.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;

class UpdateDownloadRunnable implements Runnable {
    final UpdateConfirmListener parent;

    UpdateDownloadRunnable(UpdateConfirmListener outer) {
        parent = outer;
    }

    @Override
    public void run() {
        if (this.parent.activity.isUpdateFileReady(this.parent.bean.getVersion())) {
            this.parent.activity.installUpdate(this.parent.bean.getVersion());
            return;
        }
        ToastUtils.show(this.parent.activity.context, "开始下载,文件较大请您耐心等待,稍后会为您自动安装!", 1);
        this.parent.activity.downloadUpdate(this.parent.bean,true);
    }
}

/*
 * Compares the server's version code with the installed build code after a version check and
 * either schedules the update dialog or records that no update is needed.
 */
package com.jallanex.ui.activity;

import android.os.Handler;

import com.jallanex.bean.UtilsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

class VersionCheckCallback extends EventCallback<UtilsBean> {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UtilsBean bean) {
        super.onSuccess(bean);
        if (bean != null) {
            int buildCode = AppUtils.getBuildCode(this.activity.context);
            // A build code of 0 or an empty server version skips everything. Example: server "12"
            // against build 11 saves the version name as new and shows the update dialog a second
            // later through DelayedUpdateTask. A server version of "11" or lower saves the channel
            // with false and clears the ApkDownloader temp files.
            if (buildCode != 0 && !StringUtils.isEmpty(bean.getVersion())) {
                if (NumberUtils.toInt(bean.getVersion()) > buildCode) {
                    this.activity.saveNewsVersion(bean.getVersion_name(), true);
                    (new Handler()).postDelayed(new DelayedUpdateTask(this, bean), 1000L);
                } else {
                    this.activity.saveNewsVersion(AppUtils.getChannel(this.activity.context), false);
                    ApkDownloader.getInstance().clearTempFiles();
                }
            }
        }

    }
}

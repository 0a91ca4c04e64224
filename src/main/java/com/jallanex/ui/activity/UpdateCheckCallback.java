/*
 * Compares the server's version with the installed build code after an update check from
 * SetupActivity. A newer server version is recorded through saveNewsVersion, and the update dialog
 * is shown 400 ms later via UpdateDelayRunnable. An equal or older version records the channel
 * instead and clears ApkDownloader's temporary files.
 */
package com.jallanex.ui.activity;

import android.os.Handler;

import com.jallanex.bean.UtilsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ApkDownloader;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class UpdateCheckCallback extends EventCallback<UtilsBean> {

    final SetupActivity activity;

    UpdateCheckCallback(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onSuccess(final UtilsBean updateBean) {
        super.onSuccess(updateBean);
        activity.loadingDialog.dismiss();
        if (updateBean != null) {
            int localVersion = AppUtils.getBuildCode(activity.context);
            // A local build code of 0 ends the check with nothing recorded; an empty server
            // version below also leaves everything unchanged.
            if (localVersion == 0) {
                return;
            }
            if (!StringUtils.isEmpty(updateBean.getVersion())) {
                // The server version is parsed to an int and must be strictly greater, e.g. server
                // "12" against build 11 offers the update while "11" does not.
                if (NumberUtils.toInt(updateBean.getVersion()) > localVersion) {
                    activity.saveNewsVersion(updateBean.getVersion_name(), true);
                    Handler handler = new Handler();
                    handler.postDelayed(new UpdateDelayRunnable(this, updateBean), 400);
                } else {
                    activity.saveNewsVersion(AppUtils.getChannel(activity.context), false);
                    ApkDownloader.getInstance().clearTempFiles();
                }
            }
        }
    }

}

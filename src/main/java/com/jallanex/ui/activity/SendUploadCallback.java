/*
 * Handles the short-video upload reply for ShortVideoSendActivity. Success closes the progress
 * dialog, restarts DiscoverMomentsActivity and finishes the send screen. Failure closes the
 * dialog, re-enables the send button and shows the error.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.base.BaseActivity;
import com.jallanex.bean.NullBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class SendUploadCallback implements ResponseCallback<NullBean> {

    final ShortVideoSendActivity activity;

    SendUploadCallback(ShortVideoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NullBean loginBean) {
        // The send button stays disabled on success while the screen closes; only the error path
        // turns it back on.
        activity.sendButton.setEnabled(false);
        activity.progressDialog.dismiss();
        // Any open DiscoverMomentsActivity is asked to finish by class name before a fresh one is
        // started.
        BaseActivity.finishByClassName("com.jallanex.ui.activity.DiscoverMomentsActivity");
        Intent intent = new Intent(activity.context, DiscoverMomentsActivity.class);
        activity.startActivity(intent);
        ToastUtils.show(activity.context, "小视频上传成功");
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        activity.progressDialog.dismiss();
        activity.sendButton.setEnabled(true);
        ToastUtils.show(activity.context, errorMsg);
        LogUtils.logError("onError", errorMsg);
    }

}

/*
 * Drives the upload dialog of PublishInformationActivity. Progress moves the bar, and an error
 * fails the dialog, shows the message and re-enables the publish button. Success completes the
 * dialog, deletes the photo files and opens the moments list after 1500 ms.
 */
package com.jallanex.ui.activity;

import android.os.Handler;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

/**
 * @Tags 上传或者发布回调
 */
class PublishUploadCallback extends EventCallback {
    final PublishInformationActivity activity;
    PublishUploadCallback(PublishInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        activity.uploadDialog.failAndDismiss(activity);
        ToastUtils.show(activity.context, s);
        activity.titleRightLayout.setEnabled(true);
    }

    @Override
    public void setLabels(String viewNumbers, String activity_id) {
        super.setLabels(viewNumbers, activity_id);
        activity.uploadDialog.completeAndDismiss(activity);
        activity.deletePhotoFiles();
        new Handler().postDelayed(new OpenDiscoverMomentsTask(this), 1500L);
        // The publish button stays disabled after success, through the delay before the activity
        // finishes.
        activity.titleRightLayout.setEnabled(false);
    }


    @Override
    public void setScaleAnimated(float value, boolean isFinish) {
        super.setScaleAnimated(value, isFinish);
        if(!isFinish) {//如果没有完成回调
            // Only changes in the integer part are applied, e.g. 42.3 then 42.8 both truncate to
            // 42 and the second is skipped.
            if(activity.uploadDialog.getProgress() != (int)value) {
                activity.uploadDialog.setProgress(value);
            }
        } else {
            activity.uploadDialog.complete();
        }
    }




}

/*
 * Handles the voice upload. Both outcomes close the loading dialog. On success the local audio
 * file is deleted and the success dialog is shown; on error the message is shown as a toast and
 * the file is kept.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.io.File;

class AppraisalUploadCallback extends EventCallback {

    final AppraisalActivity activity;
    final File file;

    AppraisalUploadCallback(AppraisalActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.loadingDialog.dismiss();

        // The file may be null or already gone, and the delete result is not checked.
        if (file != null && file.exists()) {
            file.delete();
        }

        activity.showSuccessDialog(activity.context);
    }

    @Override
    public void setScaleAnimated(float bytesWritten, boolean isDone) {
        super.setScaleAnimated(bytesWritten, isDone);

        // Logs only once the progress callback reports that the write is done.
        if (isDone) {
            LogUtils.error("TAG", "语音上传完毕,提交表单中");
        }
    }
}

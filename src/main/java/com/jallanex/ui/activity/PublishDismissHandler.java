/*
 * Closes SelectPicturePublishActivity's loading dialog on message 0, the code
 * PublishCompressListener sends once every image is compressed. Other messages are left alone.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class PublishDismissHandler extends Handler {
    final SelectPicturePublishActivity activity;

    PublishDismissHandler(SelectPicturePublishActivity outer) {
        activity = outer;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // The null and isShowing checks make a late or repeated message do nothing.
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            default:
        }
    }
}

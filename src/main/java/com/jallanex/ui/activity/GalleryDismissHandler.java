/*
 * Closes the gallery activity's progress dialog when message 0 arrives, which
 * GalleryCompressListener sends after the last image. Other message codes do nothing.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class GalleryDismissHandler extends Handler {
    final SelectPictureGalleryPublishActivity activity;

    GalleryDismissHandler(SelectPictureGalleryPublishActivity outer) {
        activity = outer;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // The dialog may be null or already closed, so both are checked first.
                if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
            default:
        }
    }
}

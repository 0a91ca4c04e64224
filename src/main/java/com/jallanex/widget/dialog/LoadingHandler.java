/*
 * Handler that starts the owning LoadingDialog's spinner rotation on any message; it relies on the
 * dialog's image already being bound.
 */
package com.jallanex.widget.dialog;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingDialog dialog;

    LoadingHandler (LoadingDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dialog.loadingImage.startRotation();
    }
}

/*
 * Sends child clicks to the base ViewItemCallback handling first and then to
 * PublishInformationActivity.removeImage, with the same event and data.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.ViewItemCallback;

class PublishResultCallback extends ViewItemCallback {
    final PublishInformationActivity activity;

    PublishResultCallback(PublishInformationActivity publishInformationActivity) {
        activity = publishInformationActivity;
    }

    @Override
    public void onItemChildClick(int event, Object data) {
        // data must be a String or null; any other type throws ClassCastException here.
        handleResult(event, (String) data);
    }

    public void handleResult(int event, String data) {
        super.onItemChildClick(event, data);
        // removeImage runs after the base handling.
        activity.removeImage(event, data);
    }
}

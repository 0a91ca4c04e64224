/*
 * Handles two message codes for PublishInformationActivity: 0 closes the progress dialog and 1
 * refreshes the thumbnail grid adapter. Other codes are ignored.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class PublishHandler extends Handler {
    final PublishInformationActivity activity;

    PublishHandler(PublishInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // The null and isShowing checks let 0 arrive repeatedly, such as after both
                // compression outcomes, without failing.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            case 1:
                activity.thumbAdapter.notifyDataSetChanged();
                break;
        }

    }
}

/*
 * Calls ShortVideoMainActivity.finishRecording for every message it receives, whatever its what
 * code.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShortVideoMainHandler extends Handler {

    final ShortVideoMainActivity activity;

    ShortVideoMainHandler(ShortVideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.finishRecording();
    }

}

/*
 * Forwards each message with what 0 to the static ObjectDetailsAudioActivity.updateTitleAlpha,
 * passing arg1 and arg2 unchanged, and ignores other what values. Messages are handled on the
 * Looper that was current when the handler was created.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ObjectDetailsHandler2 extends Handler {
    final ObjectDetailsAudioActivity activity;

    ObjectDetailsHandler2(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ObjectDetailsAudioActivity.updateTitleAlpha(activity, message.arg1, message.arg2);
                break;
        }
    }
}

/*
 * Dispatcher on the thread that created it for appraisal UI updates. Message code 0 updates the
 * title alpha, and codes 1 to 4 set one of the voice input view's states; arg1 and arg2 carry the
 * values.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class AppraisalHandler extends Handler {

    final AppraisalActivity activity;

    AppraisalHandler(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 comes from the reset and stop handlers, code 2 from the volume callback with
        // elapsed time, and code 3 from playback end with recordSeconds; other codes are ignored.
        switch (msg.what) {
            case 0:
                activity.updateTitleAlpha(msg.arg1, msg.arg2);
                break;
            case 1:
                activity.voiceInputView.reset();
                break;
            case 2:
                activity.voiceInputView.showRecording(msg.arg1, msg.arg2);
                break;
            case 3:
                activity.voiceInputView.showRecorded(msg.arg1);
                break;
            case 4:
                activity.voiceInputView.showPlaying(msg.arg1, msg.arg2);
                break;
        }
    }
}

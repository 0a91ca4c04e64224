/*
 * Recorder volume callback that forwards the elapsed time to the UI as code 2, with arg1 holding
 * the time and arg2 holding recordSeconds.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.utils.LogUtils;
import com.brivezo.media.VolumeCallback;

class AppraisalTimeListener implements VolumeCallback {

    final AppraisalActivity activity;

    AppraisalTimeListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolume(int ret, int rms, int time) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = time;
        msg.arg2 = activity.recordSeconds;
        activity.uiHandler.sendMessage(msg);

        // Set on every callback; the reset handler clears it only after stopping the recorder.
        activity.recordPermissionGranted = true;

        LogUtils.error("IOP", "------time---" + activity.recordSeconds);
    }
}

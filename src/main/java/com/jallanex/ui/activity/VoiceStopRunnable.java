/*
 * Runs after onStopRecord's 200 ms delay and stops the activity's recorder through the listener it
 * was built with.
 */
package com.jallanex.ui.activity;

class VoiceStopRunnable implements Runnable {
    final AppraisalVoiceInputListener listener;
    VoiceStopRunnable(AppraisalVoiceInputListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // 结束说话
        listener.activity.recordHelper.stopRecording();
    }
}

/*
 * Confirm handler that discards the current voice take but stays in voice mode. It disables
 * submit, marks the take discarded and stops playback if it is running. It then resets the voice
 * view and the hint to the recording prompt, with playState 0.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalStopConfirmListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalStopConfirmListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        this.dialog.dismiss();
        activity.hasRecording = false;
        activity.updateSubmitState(false);
        activity.recordingDiscarded = true;
        if (activity.audioPlayer != null && activity.audioPlayer.playing) {
            activity.audioPlayer.reset();
        }

        activity.uiHandler.sendEmptyMessage(1);
        activity.audioHintText.setText("点击开始说话");
        activity.playState = 0;
    }
}

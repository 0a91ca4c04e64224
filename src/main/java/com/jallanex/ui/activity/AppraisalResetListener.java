/*
 * Confirm handler that throws away the voice reply and switches to text reply. It clears
 * hasRecording, marks the take discarded and stops a running recording when playState is 1. It
 * then resets the voice view through code 1, shows the text layout and recomputes submit from
 * scrolledToBottom.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalResetListener implements AnimDialog.OnDialogClickListener{

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalResetListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        this.dialog.dismiss();
        activity.hasRecording = false;
        // Submit is disabled first and then recomputed at the end under text-mode rules.
        activity.updateSubmitState(false);
        activity.recordingDiscarded = true;
        if (activity.recordHelper != null && activity.playState == 1) {
            activity.recordHelper.stopRecording();
        }
        // Cleared after the stop, as the recorder's volume callbacks set it until then, so the
        // stop callback drops the take.
        activity.recordPermissionGranted = false;
        activity.uiHandler.sendEmptyMessage(1);
        activity.audioHintText.setText("点击开始说话");
        activity.playState = 0;

        // From here on the screen is in text mode, so the voice layout is hidden and voiceMode is
        // cleared.
        activity.textReplyButton.setChecked(true);
        activity.textLayout.setVisibility(View.VISIBLE);
        activity.audioLayout.setVisibility(View.GONE);
        activity.voiceMode = false;

        if (activity.scrolledToBottom) {
            activity.updateSubmitState(true);
        } else {
            activity.updateSubmitState(false);
        }
    }
}

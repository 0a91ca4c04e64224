/*
 * Switches the appraisal reply between voice and text when the radio selection changes. It swaps
 * the visible layout, sets voiceMode and recomputes submit from the flag of the chosen mode.
 * Choosing text while recording (playState 1) only shows a confirmation dialog and leaves the mode
 * as it was.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 回复内容种类切换(语音,文字)
 * 
 */
class AppraisalRadioListener implements RadioGroup.OnCheckedChangeListener {

    final AppraisalActivity activity;

    AppraisalRadioListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int position) {
        // position is the checked button's view id, compared against the two reply buttons; any
        // other id does nothing.
        if (position == activity.audioReplyButton.getId()) {
            activity.textLayout.setVisibility(View.GONE);
            activity.audioLayout.setVisibility(View.VISIBLE);
            activity.voiceMode = true;
            // In voice mode, submit follows hasRecording, which becomes true once a recording of more
            // than 5 s is kept.
            if (activity.hasRecording) {
                activity.updateSubmitState(true);
            } else {
                activity.updateSubmitState(false);
            }
        } else if (position == activity.textReplyButton.getId()) {
            if (activity.playState == 1) {
                activity.showSwitchToTextDialog();
            } else {
                activity.textLayout.setVisibility(View.VISIBLE);
                activity.audioLayout.setVisibility(View.GONE);
                activity.voiceMode = false;
                // In text mode, submit follows scrolledToBottom, which the text watcher sets once
                // at least 15 characters are typed on a valid order.
                if (activity.scrolledToBottom) {
                    activity.updateSubmitState(true);
                } else {
                    activity.updateSubmitState(false);
                }
            }
        }
    }

}

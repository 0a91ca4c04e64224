/*
 * Dialog button handler that closes its dialog, resumes the video view and then sets
 * mobileWarningShown to true on the activity.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class VideoDialogResumeCallback implements AnimDialog.OnDialogClickListener {
    final DiscoverMomentsVideoActivity activity;
    final AnimDialog dialog;

    VideoDialogResumeCallback(DiscoverMomentsVideoActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
        activity.videoView.start();
        activity.mobileWarningShown = true;
    }
}

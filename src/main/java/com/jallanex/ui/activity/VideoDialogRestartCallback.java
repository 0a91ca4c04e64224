/*
 * Dialog button handler that dismisses its stored dialog and then calls the video activity's
 * releasePlayer.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class VideoDialogRestartCallback implements AnimDialog.OnDialogClickListener {
    final DiscoverMomentsVideoActivity activity;
    final AnimDialog dialog;

    VideoDialogRestartCallback(DiscoverMomentsVideoActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
        activity.releasePlayer();
    }
}

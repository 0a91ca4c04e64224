package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class PublishDialogDismissListener implements AnimDialog.OnDialogClickListener {
    final PublishInformationActivity activity;
    final AnimDialog dialog;

    PublishDialogDismissListener(PublishInformationActivity publishInformationActivity, AnimDialog animDialog) {
        activity = publishInformationActivity;
        dialog = animDialog;
    }

    @Override
    public void onClick2(AnimDialog animDialog) {
        // This dismisses the dialog given at construction, not the one passed to onClick2.
        dialog.dismiss();
    }
}

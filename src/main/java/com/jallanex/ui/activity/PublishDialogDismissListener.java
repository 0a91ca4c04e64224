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
    public void onClick(AnimDialog animDialog) {
        // This dismisses the dialog given at construction, not the one passed to onClick.
        dialog.dismiss();
    }
}

package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class ExitConfirmListener implements AnimDialog.OnDialogClickListener {
    final PublishInformationActivity activity;
    final AnimDialog dialog;

    ExitConfirmListener(PublishInformationActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * deletePhotoFiles runs before the dialog is dismissed and the activity finished. This is the same
     * cleanup the publish success path does.
     */
    @Override
    public void onClick(AnimDialog clickedDialog) {
        activity.deletePhotoFiles();
        this.dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button handler in GrabDetailsActivity that dismisses the dialog and opens
 * AppraisalActivity with type "Rapid_type", the current position and orderId.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.widget.dialoganim.AnimDialog;

class OpenAppraisalClickListener implements AnimDialog.OnDialogClickListener {
    final GrabDetailsActivity activity;
    final AnimDialog dialog;

    OpenAppraisalClickListener(GrabDetailsActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog clickedDialog) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity.context, AppraisalActivity.class);
        intent.putExtra("type", "Rapid_type");
        intent.putExtra("position", this.activity.position);
        intent.putExtra("orderId", this.activity.orderId);
        // Request code 101 lets GrabDetailsActivity recognise this result in onActivityResult.
        this.activity.startActivityForResult(intent, 101);
    }
}

/*
 * Runs the treasury item delete after confirmation: closes the dialog, queues
 * DeleteConfirmDismissRunnable, then calls deleteTreasury with the captured position and text.
 */
package com.jallanex.ui.activity;

import android.os.Handler;

import com.jallanex.widget.dialoganim.AnimDialog;

class DeleteConfirmListener implements AnimDialog.OnDialogClickListener {
    final MyTreasuryNewActivity activity;
    final AnimDialog dialog;
    final int position;
    final String text;

    DeleteConfirmListener(MyTreasuryNewActivity activity, AnimDialog dialog, int position, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(AnimDialog anim) {
        dialog.dismiss();
        // A Handler made here uses the current thread's looper, so the runnable runs only after
        // this click handler, including deleteTreasury, has returned.
        new Handler().post(new DeleteConfirmDismissRunnable(this));
        activity.deleteTreasury(position, text);
    }
}

/*
 * Click handler for an AnimDialog button that dismisses the dialog given to its constructor, not
 * the one passed to onClick, and leaves the activity as it is.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class DialogCancelListener
    implements AnimDialog.OnDialogClickListener
{
    final DiscoverMomentsActivity activity;
    final AnimDialog dialog;

    DialogCancelListener(DiscoverMomentsActivity activity, AnimDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(AnimDialog animDialog)
    {
        dialog.dismiss();
    }
}

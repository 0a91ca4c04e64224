/*
 * Confirm handler for an AnimDialog that dismisses it and then calls the activity's
 * loadStatus(text, index), throttled by the activity's lastRequestTime field.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class DialogConfirmListener
    implements AnimDialog.OnDialogClickListener
{
    final DiscoverMomentsActivity activity;
    final AnimDialog dialog;
    /**
     * text and index reach loadStatus unchanged.
     */
    final String text;
    final int index;

    DialogConfirmListener(DiscoverMomentsActivity activity, AnimDialog dialog, String text, int index)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
        this.index = index;

    }

    @Override
    public void onClick(AnimDialog animDialog)
    {
        // The dialog closes even when the throttle below drops the request.
        dialog.dismiss();
        // ignore repeated confirms within two seconds
        if(System.currentTimeMillis() - activity.lastRequestTime >= 2000L)
        {
            // The stamp is taken before loadStatus runs. For example, after a confirm at 5000 ms,
            // a confirm at 6500 ms is dropped and one at 7000 ms passes.
            activity.lastRequestTime = System.currentTimeMillis();
            activity.loadStatus(text, index);
        }
    }
}

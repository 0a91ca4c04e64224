/*
 * Cancel-button handler for UpdateProgressDialog that forwards the tap to the dialog's cancel
 * callback if one is set; it does not dismiss the dialog.
 */
package com.jallanex.widget.dialog;

import android.view.View;

class UpdateCancelClickListener implements  View.OnClickListener{
    final UpdateProgressDialog dialog;
    UpdateCancelClickListener(UpdateProgressDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if(dialog.listener != null){
            dialog.listener.onCancel();
        }
    }
}

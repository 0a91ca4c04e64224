/*
 * Delayed runnable that resets the dialog's progress button, then dismisses the dialog if it is
 * still showing, with no activity check.
 */
package com.jallanex.widget.dialog;

class DelayedDismissTask implements Runnable {
    final UploadProgressDialog dialog;
    DelayedDismissTask(UploadProgressDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        if(dialog.loadingButton != null)
            dialog.loadingButton.reset();
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}

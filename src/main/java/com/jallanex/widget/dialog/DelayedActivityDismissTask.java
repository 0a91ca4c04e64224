/*
 * Delayed runnable that resets the dialog's progress button. It then dismisses the dialog only if
 * the given activity is non-null and not finishing, and the dialog is still showing.
 */
package com.jallanex.widget.dialog;

import android.app.Activity;

class DelayedActivityDismissTask implements Runnable {
    final UploadProgressDialog dialog;
    final Activity activity;
    DelayedActivityDismissTask(UploadProgressDialog dialog, Activity activity){
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void run() {
        if(dialog.loadingButton != null)
            dialog.loadingButton.reset();
       if(activity!=null && !activity.isFinishing() && dialog != null && dialog.isShowing()){
           dialog.dismiss();
        }
    }
}

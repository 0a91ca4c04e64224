/*
 * Shows a progress dialog with a checking message while an update check runs, using the activity
 * and theme supplied by UpdateDialogBase.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.huawei.resource.base.ui.R;

public class CheckingDialog extends UpdateDialogBase {
    @Override // com.huawei.hms.update.dialog.UpdateDialogBase
    public AlertDialog createDialog() {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getDialogTheme());
        dialog.setMessage(getActivity().getString(R.string.hms_checking));
        // Touches outside the window leave the dialog open, but the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

/*
 * Asks the user to install an update, with an install button wired to InstallClickListener and a
 * cancel button wired to CancelClickListener.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import com.huawei.resource.base.ui.R;

public class UpdateConfirmDialog extends UpdateDialogBase {
    @Override // com.huawei.hms.update.dialog.UpdateDialogBase
    protected AlertDialog createDialog() {
        int messageId = R.string.hms_update_message_new;
        int positiveButtonId = R.string.hms_install;
        int negativeButtonId = R.string.hms_cancel;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getDialogTheme());
        // The message resource is a format string, filled with the update title string as its only
        // argument.
        builder.setMessage(getActivity().getString(messageId, new Object[]{getActivity().getString(R.string.hms_update_title)}));
        builder.setPositiveButton(positiveButtonId, new InstallClickListener(this));
        builder.setNegativeButton(negativeButtonId, new CancelClickListener(this));
        return builder.create();
    }
}

/*
 * Defines two-button dialogs for update errors: one offers to retry a failed download and one
 * confirms abandoning it. Each subclass supplies its message, positive label and negative label as
 * string resources. The shared base puts these into an alert and attaches the positive and
 * negative listeners, each given the dialog itself. Both subclasses use the same cancel label for
 * the negative button.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import com.huawei.resource.base.ui.R;

public final class ErrorDialogs {

    /**
     * The positive button retries and the negative button cancels.
     */
    public static class RetryDialog extends BaseErrorDialog {
        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getMessageId() {
            return R.string.hms_download_retry;
        }

        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getPositiveButtonId() {
            return R.string.hms_retry;
        }

        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getNegativeButtonId() {
            return R.string.hms_cancel;
        }
    }

    /**
     * The positive button confirms the abort and the negative button cancels it.
     */
    public static class AbortDialog extends BaseErrorDialog {
        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getMessageId() {
            return R.string.hms_abort_message;
        }

        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getPositiveButtonId() {
            return R.string.hms_abort;
        }

        @Override // com.huawei.hms.update.dialog.ErrorDialogs.BaseErrorDialog
        protected int getNegativeButtonId() {
            return R.string.hms_cancel;
        }
    }

    abstract static class BaseErrorDialog extends UpdateDialogBase {
        /**
         * Every concrete subclass must supply all three resource IDs, because createDialog reads
         * each of them.
         */
        protected abstract int getMessageId();

        protected abstract int getNegativeButtonId();

        protected abstract int getPositiveButtonId();

        /**
         * The private constructor limits subclassing to the classes nested in ErrorDialogs.
         */
        private BaseErrorDialog() {
        }

        @Override // com.huawei.hms.update.dialog.UpdateDialogBase
        public AlertDialog createDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getDialogTheme());
            builder.setMessage(getMessageId());
            builder.setPositiveButton(getPositiveButtonId(), new PositiveButtonListener(this));
            builder.setNegativeButton(getNegativeButtonId(), new NegativeButtonListener(this));
            return builder.create();
        }
    }
}

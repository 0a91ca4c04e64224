/*
 * Groups single-button update dialogs that differ only in their message. Each public subclass
 * returns a message resource, and the shared base builds an alert with that text and one positive
 * button. The button's listener receives the dialog object itself.
 */
package com.huawei.hms.update.dialog;

import android.app.AlertDialog;

import com.huawei.resource.base.ui.R;

public final class ConfirmDialogs {

    /**
     * Used when a download cannot go on for lack of storage.
     */
    public static class NoSpaceDialog extends BaseConfirmDialog {
        @Override // com.huawei.hms.update.dialog.ConfirmDialogs.BaseConfirmDialog
        protected int getMessageId() {
            return R.string.hms_download_no_space;
        }
    }

    public static class DownloadFailureDialog extends BaseConfirmDialog {
        @Override // com.huawei.hms.update.dialog.ConfirmDialogs.BaseConfirmDialog
        protected int getMessageId() {
            return R.string.hms_download_failure;
        }
    }

    public static class CheckFailureDialog extends BaseConfirmDialog {
        @Override // com.huawei.hms.update.dialog.ConfirmDialogs.BaseConfirmDialog
        protected int getMessageId() {
            return R.string.hms_check_failure;
        }
    }

    abstract static class BaseConfirmDialog extends UpdateDialogBase {
        protected abstract int getMessageId();

        /**
         * The private constructor means only classes nested in ConfirmDialogs can extend this
         * base.
         */
        private BaseConfirmDialog() {
        }

        @Override // com.huawei.hms.update.dialog.UpdateDialogBase
        public AlertDialog createDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getDialogTheme());
            builder.setMessage(getMessageId());
            builder.setPositiveButton(getPositiveButtonId(), new ConfirmClickListener(this));
            return builder.create();
        }

        /**
         * Defaults to the confirm label; a subclass may override it to relabel the only button.
         */
        protected int getPositiveButtonId() {
            return R.string.hms_confirm;
        }
    }
}

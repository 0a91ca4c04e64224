/*
 * Shows a dialog with a progress bar and a percentage label for an update download. createDialog
 * inflates the layout, keeps references to both views and resets them to 0%. Later calls to
 * updateProgress write into those same views. The dialog cannot be cancelled, and a key listener
 * swallows back-key presses.
 */
package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.support.log.Logger;
import com.huawei.resource.base.ui.R;

import java.text.NumberFormat;

public class DownloadProgressDialog extends UpdateDialogBase {
    /**
     * The listener is created with the object, so every dialog built by this instance shares it.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener();
    private ProgressBar progressBar;
    private TextView progressText;

    @Override // com.huawei.hms.update.dialog.UpdateDialogBase
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getDialogTheme());
        View view = View.inflate(getActivity(), R.layout.hms_download_progress, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setOnKeyListener(this.keyListener);
        this.progressBar = (ProgressBar) view.findViewById(R.id.download_info_progress);
        this.progressText = (TextView) view.findViewById(R.id.hms_progress_text);
        // The views must be assigned before this call, because updateProgress skips its work while
        // either view is null.
        updateProgress(0, 0);
        return builder.create();
    }

    /**
     * Does nothing if the activity is gone or finishing, or if createDialog has not yet run.
     */
    void updateProgress(int downLoadSize, int fileSize) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.w("DownloadProgress", "In setDownloading, The activity is null or finishing.");
        } else if (!(this.progressText == null || this.progressBar == null)) {
            int progress = 0;
            // A negative download size or a file size of zero or less shows 0%, which also avoids
            // dividing by zero.
            if (!(downLoadSize < 0 || fileSize <= 0)) {
                // The long arithmetic keeps size times 100 from overflowing int. For example, 512
                // of 2048 bytes gives 51200 / 2048 = 25.
                progress = (int) ((((long) downLoadSize) * 100) / ((long) fileSize));
            }
            this.progressBar.setProgress(progress);
            // Dividing by 100 turns 25 into 0.25, which the locale's percent formatter shows as
            // 25%.
            this.progressText.setText(NumberFormat.getPercentInstance().format(((float) progress) / 100.0f));
        }
    }

    /* Consumes the first press of the back key so the dialog cannot be dismissed. */
    private static class BackKeyListener implements DialogInterface.OnKeyListener {
        private BackKeyListener() {
        }

        @Override // android.content.DialogInterface.OnKeyListener
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent events) {
            // Key code 4 is KEYCODE_BACK. Returning true consumes events with a zero repeat count,
            // which covers both the initial down and the up, while auto-repeat events pass
            // through.
            return keyCode == 4 && events.getRepeatCount() == 0;
        }
    }
}

/*
 * Watches the confirm-password field of ActivityUpdatePasswrod. It stores the trimmed text,
 * re-derives the validity flags and sends a status code to the activity handler. The submit button
 * is enabled only when the old, new and confirm flags are all true after this update.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class UpdatePasswordWatcher implements TextWatcher {
    final ActivityUpdatePasswrod activity;

    UpdatePasswordWatcher(ActivityUpdatePasswrod activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The length check uses the trimmed text, the same value stored in confirmPassword.
        this.activity.confirmPassword = sequence.toString().trim();
        int length = this.activity.confirmPassword.length();
        // Under 6 characters the watcher sends code 2 and clears only confirmPasswordValid; the
        // other flags keep their earlier values.
        if (length >= 6) {
            if (this.activity.newPassword.equals(this.activity.confirmPassword)) {
                this.activity.newPasswordValid = true;
                this.activity.confirmPasswordValid = true;
                // When the new and confirm passwords match, the old password is checked too. A
                // non-empty old password of at least 6 characters sends 4 and marks it valid;
                // otherwise the watcher sends 0 and marks it invalid.
                if (!this.activity.oldPassword.equals("")) {
                    if (this.activity.oldPassword.length() >= 6) {
                        this.activity.handler.sendEmptyMessage(4);
                        this.activity.oldPasswordValid = true;
                    } else {
                        this.activity.oldPasswordValid = false;
                        this.activity.handler.sendEmptyMessage(0);
                    }
                } else {
                    this.activity.handler.sendEmptyMessage(0);
                    this.activity.oldPasswordValid = false;
                }
            } else {
                // On a mismatch, an empty newPassword sends 1 and clears newPasswordValid. A
                // non-empty one sends 3 and leaves newPasswordValid as it was.
                if (this.activity.newPassword.equals("")) {
                    this.activity.handler.sendEmptyMessage(1);
                    this.activity.newPasswordValid = false;
                } else {
                    this.activity.handler.sendEmptyMessage(3);
                }

                this.activity.confirmPasswordValid = false;
            }
        } else {
            this.activity.handler.sendEmptyMessage(2);
            this.activity.confirmPasswordValid = false;
        }

        if (this.activity.oldPasswordValid && this.activity.newPasswordValid && this.activity.confirmPasswordValid) {
            this.activity.setSubmitEnabled(true);
        } else {
            this.activity.setSubmitEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

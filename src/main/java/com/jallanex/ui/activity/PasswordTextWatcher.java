/*
 * Validates the old-password field as it is typed and re-checks the new and confirm passwords
 * stored on the activity. It sets the three validity flags and sends the handler a message code
 * for the current state. Submit is enabled only when all three flags are true.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final ActivityUpdatePasswrod activity;

    PasswordTextWatcher(final ActivityUpdatePasswrod activityUpdatePasswrod) {
        this.activity = activityUpdatePasswrod;
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The length is taken before trimming, while the stored value is trimmed. For example,
        // "12345 " has length 6 and passes, but is stored as "12345".
        final int length = s.length();
        this.activity.oldPassword = s.toString().trim();
        // Code 0 means the old password is too short. The new and confirm flags are left unchanged
        // in this case.
        if (length < 6) {
            this.activity.oldPasswordValid = false;
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.oldPasswordValid = true;
            this.activity.handler.sendEmptyMessage(4);
            // The new and confirm passwords are re-checked only when both are non-empty; otherwise
            // their flags keep their earlier values.
            if (!this.activity.newPassword.equals("") && !this.activity.confirmPassword.equals("")) {
                // Codes are 1 for new too short, 2 for confirm too short, 3 for a mismatch and 4
                // for all good. For example, "abcdef" and "abcdeg" both pass the length checks,
                // differ, send 3 and clear both flags.
                if (this.activity.newPassword.length() < 6) {
                    this.activity.handler.sendEmptyMessage(1);
                    this.activity.newPasswordValid = false;
                    this.activity.confirmPasswordValid = false;
                } else if (this.activity.confirmPassword.length() < 6) {
                    this.activity.handler.sendEmptyMessage(2);
                    this.activity.confirmPasswordValid = false;
                    this.activity.newPasswordValid = false;
                } else if (this.activity.newPassword.equals(this.activity.confirmPassword)) {
                    this.activity.handler.sendEmptyMessage(4);
                    this.activity.newPasswordValid = true;
                    this.activity.confirmPasswordValid = true;
                } else {
                    this.activity.handler.sendEmptyMessage(3);
                    this.activity.newPasswordValid = false;
                    this.activity.confirmPasswordValid = false;
                }
            }
        }
        // All three flags must hold, so a good old password alone leaves submit disabled until the
        // new pair has matched.
        if (this.activity.oldPasswordValid && this.activity.newPasswordValid && this.activity.confirmPasswordValid) {
            this.activity.setSubmitEnabled(true);
        } else {
            this.activity.setSubmitEnabled(false);
        }
    }
}

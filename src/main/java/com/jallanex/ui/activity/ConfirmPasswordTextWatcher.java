/*
 * Validates the confirmation field of RegisterSetupPasswordActivity on every edit. It stores the
 * trimmed text and sets confirmValid, and posts a tip code to the activity's handler: 1 for too
 * short, 2 for a mismatch, 3 for a match. It then enables Next only when both validity flags are
 * true.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmPasswordTextWatcher implements TextWatcher {
    final RegisterSetupPasswordActivity activity;

    ConfirmPasswordTextWatcher(RegisterSetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Mirrors RegisterPasswordTextWatcher for the second field. The trimmed length must be at least 6,
     * so a short confirmation sends code 1 even if it matches.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.confirmPassword = text.toString().trim();
        int length = activity.confirmPassword.length();
        if (length >= 6) {
            // Compares the trimmed text with activity.password, which this class only reads. For
            // example, password "abc123" and confirmation " abc123 " trim to a match and send 3.
            if (activity.password.equals(activity.confirmPassword)) {
                activity.confirmValid = true;
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.sendEmptyMessage(2);
                activity.confirmValid = false;
            }
        } else {
            activity.handler.sendEmptyMessage(1);
            activity.confirmValid = false;
        }

        // Next is recomputed on every keystroke, so shortening this field below six characters
        // disables it again.
        if (activity.confirmValid && activity.passwordValid) {
            activity.setNextEnabled(true);
        } else {
            activity.setNextEnabled(false);
        }

    }
}

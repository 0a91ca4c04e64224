/*
 * Revalidates the password-change form on each edit of the new-password field. The trimmed text is
 * stored in activity.newPassword and compared with the confirmation and old passwords, then the
 * three validity flags are updated. Each branch posts a numbered message to the activity's
 * handler, and submit is enabled only when all three flags are true.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.utils.LogUtils;

class NewPasswordTextWatcher implements TextWatcher {
    final ActivityUpdatePasswrod activity;

    NewPasswordTextWatcher(ActivityUpdatePasswrod activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int passLen1 = s.length();
        activity.newPassword = s.toString().trim();
        LogUtils.debug("--w--" + activity.newPassword);
        if (passLen1 >= 6) {
            // With an empty confirmation the new password is judged alone, and
            // confirmPasswordValid and oldPasswordValid keep their previous values.
            if (!activity.confirmPassword.equals("")) {
                if (activity.newPassword.equals(activity.confirmPassword)) {
                    activity.newPasswordValid = true;
                    activity.confirmPasswordValid = true;
                    // The old password is checked only when the new and confirmation fields match,
                    // and it needs at least six characters to set oldPasswordValid.
                    if (!activity.oldPassword.equals("")) {
                        if (activity.oldPassword.length() >= 6) {
                            activity.handler.sendEmptyMessage(4);
                            activity.oldPasswordValid = true;
                        } else {
                            activity.oldPasswordValid = false;
                            activity.handler.sendEmptyMessage(0);
                        }
                    } else {
                        activity.handler.sendEmptyMessage(0);
                        activity.oldPasswordValid = false;
                    }
                } else {
                    // On a mismatch only newPasswordValid is cleared; confirmPasswordValid is left
                    // as it was.
                    activity.handler.sendEmptyMessage(3);
                    activity.newPasswordValid = false;
                }
            } else {
                activity.handler.sendEmptyMessage(4);
                activity.newPasswordValid = true;
            }
        } else {
            activity.newPasswordValid = false;
            activity.handler.sendEmptyMessage(1);
        }

        // Example: old 'abcdef' with new and confirmation both '123456' sets all three flags and
        // enables submit. Cutting the new password to five characters clears newPasswordValid and
        // disables it.
        if (activity.oldPasswordValid && activity.newPasswordValid && activity.confirmPasswordValid) {
            activity.setSubmitEnabled(true);
        } else {
            activity.setSubmitEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

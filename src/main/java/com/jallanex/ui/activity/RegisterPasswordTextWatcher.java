/*
 * Revalidates the registration password on each edit. The trimmed text goes to activity.password,
 * is checked for at least six characters and compared with confirmPassword. That sets the
 * passwordValid and confirmValid flags and posts a numbered handler message. Next is enabled only
 * when both flags are true.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPasswordTextWatcher implements TextWatcher {
    final  RegisterSetupPasswordActivity activity;

    RegisterPasswordTextWatcher(RegisterSetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        int length = text.length();
        activity.password = text.toString().trim();
        if (length >= 6) {
            // An empty confirmation means the password is judged alone, and confirmValid keeps its
            // previous value.
            if (!"".equals(activity.confirmPassword)) {
                if (activity.password.equals(activity.confirmPassword)) {
                    activity.passwordValid = true;
                    activity.confirmValid = true;
                    activity.handler.sendEmptyMessage(3);
                } else {
                    // On a mismatch only passwordValid is cleared; confirmValid is left as it was.
                    activity.handler.sendEmptyMessage(2);
                    activity.passwordValid = false;
                }
            } else {
                activity.handler.sendEmptyMessage(7);
                activity.passwordValid = true;
            }
        } else {
            activity.handler.sendEmptyMessage(0);
            activity.passwordValid = false;
        }

        // Example: password and confirmation both '123456' set both flags and enable next;
        // deleting one character gives length five and disables it.
        if (activity.confirmValid && activity.passwordValid) {
            activity.setNextEnabled(true);
        } else {
            activity.setNextEnabled(false);
        }

    }
}

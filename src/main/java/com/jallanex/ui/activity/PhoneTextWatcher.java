/*
 * Phone-number watcher for LoginActivity and the counterpart of LoginPasswordTextWatcher; both
 * recompute the login button state from the shared flags.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Exactly 11 characters sets passwordVisible and refreshes the head image for that number,
        // and any other length clears the flag. The button is therefore enabled only with an
        // 11-character number and a password of 6 or more characters.
        if (sequence.length() == 11) {
            this.activity.passwordVisible = true;
            this.activity.updateHeadImage(sequence.toString());
        } else {
            this.activity.passwordVisible = false;
        }

        if (this.activity.passwordVisible && this.activity.loginInProgress) {
            this.activity.updateLoginButton(true);
        } else {
            this.activity.updateLoginButton(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

/*
 * Password watcher for LoginActivity; together with PhoneTextWatcher it decides whether the login
 * button is enabled.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Here loginInProgress means the password has at least 6 characters. The button turns on
        // only when passwordVisible, which PhoneTextWatcher sets for an 11-character phone number,
        // is also true.
        if (sequence.length() >= 6) {
            this.activity.loginInProgress = true;
        } else {
            this.activity.loginInProgress = false;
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

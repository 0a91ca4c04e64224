/*
 * Marks the SMS code valid exactly when the input holds six characters, and asks SmsLoginActivity
 * to refresh its submit button after every change. The other two TextWatcher callbacks do nothing.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {

    final SmsLoginActivity activity;

    CodeTextWatcher(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, not whether the characters are digits, so "12ab56" also
        // counts as valid.
        if (s.length() == 6)
            activity.codeValid = true;
        else
            activity.codeValid = false;
        activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

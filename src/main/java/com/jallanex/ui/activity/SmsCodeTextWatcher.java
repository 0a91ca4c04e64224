/*
 * Marks the SMS code valid only at exactly six characters, with no digit check: "12345" is
 * invalid, "123456" is valid. updateSubmitState runs after each edit so the submit state follows
 * codeValid.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeTextWatcher implements TextWatcher {
    final RegisteredActivity activity;

    SmsCodeTextWatcher(RegisteredActivity activity) {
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
        if (text.length() == 6) {
            activity.codeValid = true;
        } else {
            activity.codeValid = false;
        }

        activity.updateSubmitState();
    }
}

/*
 * Keeps the activity's firstFilled flag true while its field holds at least one character. It
 * calls updateSubmitState after every edit so the submit button reflects the current combination
 * of flags.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddAccountNameWatcher implements TextWatcher {

    final AddAccountActivity activity;

    AddAccountNameWatcher(AddAccountActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field back to zero characters resets the flag.
        if (s.length() > 0) {
            activity.firstFilled = true;
        } else {
            activity.firstFilled = false;
        }
        activity.updateSubmitState();
    }
}

/*
 * Tracks whether the code field holds exactly six characters and stores that in the activity's
 * smsFilled flag. It then asks the activity to re-evaluate its submit button after every edit.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddAccountCodeWatcher implements TextWatcher {
    final AddAccountActivity activity;

    AddAccountCodeWatcher(AddAccountActivity activity) {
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
        // Only a length of 6 counts, so 5 or 7 characters both leave smsFilled false.
        if (s.length() == 6) {
            activity.smsFilled = true;
        } else {
            activity.smsFilled = false;
        }
        activity.updateSubmitState();
    }
}

/*
 * Sets the activity's againFilled flag whenever its field goes from empty to non-empty or back. It
 * calls updateSubmitState after each edit so the activity can combine this flag with the other
 * fill flags.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddAccountSecondWatcher implements TextWatcher {
    final AddAccountActivity activity;

    AddAccountSecondWatcher(AddAccountActivity activity) {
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
        // Whitespace counts too, since only the length is checked.
        if (s.length() > 0) {
            activity.againFilled = true;
        } else {
            activity.againFilled = false;
        }
        activity.updateSubmitState();
    }
}

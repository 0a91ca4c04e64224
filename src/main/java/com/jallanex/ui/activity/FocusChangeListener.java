/*
 * Copies the focus state of the view it is attached to into LoginActivity.keyboardOpen: true while
 * the view has focus, false once it loses it.
 */
package com.jallanex.ui.activity;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    FocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.keyboardOpen = true;
        } else {
            this.activity.keyboardOpen = false;
        }

    }
}

/*
 * Watches the feedback input and toggles the submit button. Empty text disables the button with
 * the registration-style background and a grey label. Any text enables it with the order-submit
 * background and a white label. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.R;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the whole current text, so deleting back to zero characters disables the
        // button again.
        if (s.length() == 0) {
            activity.submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
            activity.submitButton.setEnabled(false);
            activity.submitButton.setTextColor(-7039852);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.order_submit_select);
            activity.submitButton.setEnabled(true);
            activity.submitButton.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

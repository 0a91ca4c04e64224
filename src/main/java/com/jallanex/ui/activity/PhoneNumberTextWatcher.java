/*
 * Re-evaluates the phone field of RegisteredActivity on every edit. At eleven characters it may
 * enable the SMS button, and if a code was already sent to a different number it posts 22 or 23 to
 * reset the countdown. At any other length it disables the button. updateSubmitState runs after
 * every change.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.R;

class PhoneNumberTextWatcher implements TextWatcher {
    final RegisteredActivity activity;

    PhoneNumberTextWatcher(RegisteredActivity activity) {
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
        if (text.length() == 11) {
            // isPhoneNumberValid does not receive text, so it checks the activity's own state.
            // When the check fails, phoneValid is left unchanged here.
            if (activity.isPhoneNumberValid()) {
                activity.phoneValid = true;
                activity.smsButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                activity.smsButton.setTextColor(Color.WHITE);
                activity.smsButton.setEnabled(true);
            }

            // After a send, a changed number resets the countdown: 22 when the new number passes
            // the check (active button style), 23 when it does not (idle style).
            if (activity.smsSent) {
                if (activity.isPhoneNumberValid()) {
                    if (!text.toString().equals(activity.phoneNumber)) {
                        activity.handler.sendEmptyMessage(22);
                    }
                } else if (!text.toString().equals(activity.phoneNumber)) {
                    activity.handler.sendEmptyMessage(23);
                }
            }
        } else {
            activity.phoneValid = false;
            activity.smsButton.setEnabled(false);
            // The disabled button keeps the "sent" style if a code was sent earlier, otherwise it
            // takes the idle style.
            if (activity.smsSent) {
                activity.smsButton.setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
                activity.smsButton.setTextColor(Color.BLACK);
            } else {
                activity.smsButton.setBackgroundResource(R.drawable.shape_registere_sms_bg);
                activity.smsButton.setTextColor(-7039852);
            }
        }

        activity.updateSubmitState();
    }
}

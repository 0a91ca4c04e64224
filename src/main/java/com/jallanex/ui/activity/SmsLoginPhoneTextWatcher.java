/*
 * Updates the SMS login screen as the phone number is typed. At eleven characters, and when
 * isPhoneValid agrees, it marks the phone valid and enables the send-code button. At any other
 * length it disables the button and picks its style by whether the terms were accepted. The submit
 * button's state is refreshed after every change.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.R;

class SmsLoginPhoneTextWatcher implements TextWatcher {

    final SmsLoginActivity activity;

    SmsLoginPhoneTextWatcher(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only exactly eleven characters counts; ten or twelve take the else branch and clear
        // phoneValid.
        if (s.length() == 11) {
            // An eleven-character entry that isPhoneValid rejects leaves phoneValid and the button
            // as they were.
            if (activity.isPhoneValid()) {
                activity.phoneValid = true;
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                activity.sendCodeButton.setTextColor(Color.WHITE);
                activity.sendCodeButton.setEnabled(true);
            }
            // With the terms accepted, message 22 or 23 is posted depending on validity, but only
            // when the text differs from activity.phone.
            if (activity.agreedToTerms) {
                if (activity.isPhoneValid()) {
                    if (!s.toString().equals(activity.phone)) {
                        activity.handler.sendEmptyMessage(22);
                    }
                } else if (!s.toString().equals(activity.phone))
                    activity.handler.sendEmptyMessage(23);
            }
        } else {
            activity.phoneValid = false;
            activity.sendCodeButton.setEnabled(false);
            if (activity.agreedToTerms) {
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
                activity.sendCodeButton.setTextColor(Color.BLACK);
            } else {
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_registere_sms_bg);
                activity.sendCodeButton.setTextColor(-7039852);
            }
        }
        activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

/*
 * Sets smsCodeValid when the watched text is exactly six characters and clears it otherwise. It
 * then calls updateSubmitState so the activity re-evaluates submission after every edit.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordLengthWatcher implements TextWatcher {
    final PayPasswordActivity activity;

    PasswordLengthWatcher(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() == 6){
            activity.smsCodeValid = true;
        }else{
            activity.smsCodeValid = false;
        }
        activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Does for the first password field what PasswordConfirmWatcher does for the repeat. Six
 * characters set passwordValid, and when the repeat is already valid the two texts are compared,
 * with a mismatch clearing both fields and both flags. updateSubmitState runs after each change.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.utils.ToastUtils;

//密码监听
class PasswordWatcher implements TextWatcher {
    final PayPasswordActivity activity;

    PasswordWatcher(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() == 6){
            activity.passwordValid = true;
            // The comparison waits for the repeat field, so typing the first password alone never
            // raises the mismatch toast. For example, with 123456 already repeated, entering
            // 123457 here clears both fields.
            if(activity.passwordAgainValid){
                String passwordAgain = activity.passwordAgainEdit.getText().toString().trim();
                if(s.toString().equals(passwordAgain)){
                    activity.passwordValid = true;
                    activity.passwordAgainValid = true;
                }else{
                    activity.passwordValid = false;
                    activity.passwordAgainValid = false;
                    ToastUtils.show(activity.context,"两次密码输入不一致");
                    activity.passwordEdit.setText("");
                    activity.passwordAgainEdit.setText("");
                }
            }


        }else {
            activity.passwordValid = false;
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

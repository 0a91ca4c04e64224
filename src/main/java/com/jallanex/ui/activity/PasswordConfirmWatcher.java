/*
 * Tracks the repeat field of PayPasswordActivity. Six characters set passwordAgainValid. If the
 * first password is already valid, the two texts are compared, and a mismatch clears both fields,
 * resets both flags and shows a mismatch toast. Every change ends with updateSubmitState.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jallanex.utils.ToastUtils;

//密码监听
class PasswordConfirmWatcher implements TextWatcher {
    final PayPasswordActivity activity;

    PasswordConfirmWatcher(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a length of exactly six counts; five or seven characters both clear
        // passwordAgainValid.
        if(s.length() == 6){
            activity.passwordAgainValid = true;
            if (activity.passwordValid) {
                String rePassword = activity.passwordEdit.getText().toString().trim();
                if(s.toString().equals(rePassword)){
                    activity.passwordValid = true;
                    activity.passwordAgainValid = true;
                }else{
                    activity.passwordValid = false;
                    activity.passwordAgainValid = false;
                    ToastUtils.show(activity.context,"两次密码输入不一致");
                    // Clearing the fields makes any watchers on them run again with empty text.
                    activity.passwordEdit.setText("");
                    activity.passwordAgainEdit.setText("");
                }
            }
        }else {
            activity.passwordAgainValid = false;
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

package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

//文字输入监听
class PublishTextWatcher implements TextWatcher {
    final PublishInformationActivity activity;

    PublishTextWatcher(PublishInformationActivity publishInformationActivity) {
        activity = publishInformationActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // inputText follows the text on every keystroke, and updateTitleRightVisibility then runs with the
        // new value.
        activity.inputText = s.toString();
        activity.updateTitleRightVisibility();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}

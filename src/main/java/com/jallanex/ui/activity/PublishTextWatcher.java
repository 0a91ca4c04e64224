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
        // content follows the text on every keystroke, and updatePublishState then runs with the
        // new value.
        activity.content = s.toString();
        activity.updatePublishState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Recomputes on every edit of the text reply whether text mode may submit. It stores the answer in
 * scrolledToBottom and passes it to updateSubmitState.
 */
package com.jallanex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 控制文本输入框,以控制提交按钮的状态
 * 
 */
class AppraisalTextWatcher implements TextWatcher {
    final AppraisalActivity activity;

    AppraisalTextWatcher(AppraisalActivity activity) {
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
        // In voice mode the flag is cleared but the submit state is left alone, because the
        // recording decides it there.
        if (activity.voiceMode) {
            activity.scrolledToBottom = false;
        } else {
            if (!activity.orderValid) { // 无效订单
                activity.scrolledToBottom = false;
                activity.updateSubmitState(false);
            } else {
                // At least 15 characters are needed on a valid order: 14 keeps submit disabled and
                // 15 enables it.
                if (s.length() >= 15) {
                    activity.scrolledToBottom = true;
                    activity.updateSubmitState(true);
                } else {
                    activity.scrolledToBottom = false;
                    activity.updateSubmitState(false);
                }
            }
        }
    }

}

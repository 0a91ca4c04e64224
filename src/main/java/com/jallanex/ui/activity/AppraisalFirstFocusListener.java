/*
 * Mirrors the focus state of the view it is attached to into the activity's needsScrollToMiddle
 * flag, true while focused and false after focus leaves; it scrolls nothing itself.
 */
package com.jallanex.ui.activity;

import android.view.View;

class AppraisalFirstFocusListener implements View.OnFocusChangeListener {
    final AppraisalActivity activity;

    AppraisalFirstFocusListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.needsScrollToMiddle = true;
        } else {
            activity.needsScrollToMiddle = false;
        }
    }
}

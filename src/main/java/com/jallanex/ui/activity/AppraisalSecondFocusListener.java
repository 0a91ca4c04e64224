/*
 * Copies the focus state of its view into the activity's needsScrollOffset flag, true on gaining
 * focus and false on losing it, without scrolling anything itself.
 */
package com.jallanex.ui.activity;

import android.view.View;

class AppraisalSecondFocusListener implements View.OnFocusChangeListener {
    final AppraisalActivity activity;

    AppraisalSecondFocusListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.needsScrollOffset = true;
        } else {
            activity.needsScrollOffset = false;
        }
    }
}

/*
 * Tracks whether its view has focus in the activity's needsScrollToTop flag, setting it on focus
 * gain and clearing it on loss; no scrolling happens here.
 */
package com.jallanex.ui.activity;

import android.view.View;

class AppraisalThirdFocusListener implements View.OnFocusChangeListener {
    final AppraisalActivity activity;

    AppraisalThirdFocusListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.needsScrollToTop = true;
        } else {
            activity.needsScrollToTop = false;
        }
    }
}

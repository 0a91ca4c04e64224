/*
 * Posted by MyTreasuryLoadCallback after a load error: an empty treasury list shows the error text
 * in the empty view with state 1, otherwise the list stays in state 3.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ListUtils;

class TreasuryErrorToastRunnable implements Runnable {
    final MyTreasuryLoadCallback outer;
    final String message;

    TreasuryErrorToastRunnable(MyTreasuryLoadCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        if (ListUtils.isEmpty(outer.activity.treasuryList)) {
            outer.activity.emptyTextView.setText(message);
            outer.activity.setViewState(1, true,
                    false);
        } else {
            outer.activity.setViewState(3, true, false);
        }
    }
}

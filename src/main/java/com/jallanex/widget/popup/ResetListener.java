/*
 * Clears every check in the popup and redraws its grids, leaving the cached filter and the
 * callback untouched.
 */
package com.jallanex.widget.popup;

import android.view.View;

class ResetListener implements View.OnClickListener {

    final TypeFilterPopup popup;

    ResetListener(TypeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        popup.resetChecks();
        popup.notifyAdapters();
    }
}

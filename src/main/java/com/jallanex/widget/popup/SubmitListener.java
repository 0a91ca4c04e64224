/*
 * Hands a click on the submit button to the popup, which caches, reports and dismisses.
 */
package com.jallanex.widget.popup;

import android.view.View;

class SubmitListener implements View.OnClickListener {
    final TypeFilterPopup popup;

    SubmitListener(TypeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        popup.onSubmit();
    }
}

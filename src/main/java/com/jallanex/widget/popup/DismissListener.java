/*
 * Dismisses the popup when a click lands on its root content view rather than a child.
 */
package com.jallanex.widget.popup;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final TypeFilterPopup popup;

    DismissListener(TypeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        popup.dismiss();
    }
}

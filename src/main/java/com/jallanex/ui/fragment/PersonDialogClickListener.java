package com.jallanex.ui.fragment;

import android.view.View;

/**
 * Click listener that shows the fragment's QR dialog; qrDialog must already exist when the click
 * arrives.
 */
class PersonDialogClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonDialogClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.qrDialog.show();
    }
}

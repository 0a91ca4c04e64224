package com.jallanex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jallanex.ui.activity.SetupActivity;

/**
 * Click listener that starts SetupActivity through the fragment, so the result comes back to
 * PersonMainFragment's onActivityResult under request code 1.
 */
class PersonSetupClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonSetupClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(), SetupActivity.class);
        owner.startActivityForResult(i, 1);
    }
}

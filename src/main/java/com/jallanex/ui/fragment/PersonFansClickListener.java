package com.jallanex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jallanex.ui.activity.FansActivity;

/**
 * Click listener that starts FansActivity from PersonMainFragment, with no network check and no
 * extras.
 */
class PersonFansClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonFansClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(), FansActivity.class);
        owner.startActivity(i);
    }
}

package com.jallanex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jallanex.ui.activity.HelpAndFeedbackActivity;

/**
 * Click listener that starts HelpAndFeedbackActivity from PersonMainFragment; unlike the wallet
 * and expert listeners, it checks no network state first.
 */
class PersonHelpClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonHelpClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(), HelpAndFeedbackActivity.class);
        owner.startActivity(i);
    }
}

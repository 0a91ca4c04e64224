package com.jallanex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jallanex.ui.activity.ExpertDetailedActivity;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;

/**
 * Opens ExpertDetailedActivity for the signed-in user, passing the stored user id as the userId
 * extra. When offline it sends message 0 to the fragment's handler instead.
 */
class PersonExpertClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonExpertClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (! owner.isNetworkConnected()){
            // sendEmptyMessageAtTime takes an absolute uptime in milliseconds, and 100 ms after
            // boot is already past, so the message is delivered as soon as the queue allows.
            owner.handler.sendEmptyMessageAtTime(0,100);
        } else{
            // A second availability check runs even after isNetworkConnected has passed; if it
            // fails, the click does nothing.
            if (owner.isNetworkAvailable(owner.getActivity())) {
                String expertId = UserUtils.getUserId(owner.getActivity());
                // With no stored user id the click is ignored and no activity starts.
                if (StringUtils.isEmpty(expertId))
                    return;
                Intent i = new Intent(owner.getActivity(), ExpertDetailedActivity.class);
                i.putExtra("userId", expertId);
                owner.startActivity(i);
            }
        }
    }
}

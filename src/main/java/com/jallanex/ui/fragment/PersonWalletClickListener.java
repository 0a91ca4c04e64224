package com.jallanex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jallanex.ui.activity.MyWalletActivity;

/**
 * Opens MyWalletActivity when the network is connected; otherwise it sends message 0 to the
 * fragment's handler.
 */
class PersonWalletClickListener implements View.OnClickListener {
    final PersonMainFragment owner;
    PersonWalletClickListener(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (! owner.isNetworkConnected()){
            // As in the expert listener, uptime 100 is already past, so the message is delivered
            // without delay.
            owner.handler.sendEmptyMessageAtTime(0,100);
        } else{
            Intent i = new Intent(owner.getActivity(), MyWalletActivity.class);
            owner.startActivity(i);
        }
    }
}

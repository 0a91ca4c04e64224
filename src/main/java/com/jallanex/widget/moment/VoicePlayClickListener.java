/*
 * Handles a tap on the voice bar of a viewed row, and passes the row position and bean captured at
 * build time to onVoicePlayClicked; it plays no audio itself.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class VoicePlayClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final int position ;
	final OrderVerifyResultBean bean ;
	
	VoicePlayClickListener(ExpertResultListView list , int position , OrderVerifyResultBean bean){
		this.listView = list ;
		this.position = position ;
		this.bean = bean ;
	}

	@Override
	public void onClick(View view) {
		// The position is fixed when the row is built and stays valid until the next
		// populateViews.
		if(listView.listener != null) listView.listener.onVoicePlayClicked(position, bean) ;
	}

}

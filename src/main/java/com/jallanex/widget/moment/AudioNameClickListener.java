/*
 * Handles a tap on the user name in a viewed (audio) row built by
 * ExpertResultListView.createViewedItem, and reports the same avatar event as the header image.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class AudioNameClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final OrderVerifyResultBean bean ;

	AudioNameClickListener(ExpertResultListView list,OrderVerifyResultBean temp){
		this.listView = list ;
		this.bean = temp ;
	}
	@Override
	public void onClick(View view) {
		// This calls onAvatarClicked with the expert id, so the listener cannot tell a name tap
		// from an avatar tap.
		if(listView.listener != null)
			listView.listener.onAvatarClicked(bean.getExpert_id());
	}

}

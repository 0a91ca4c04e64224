/*
 * Handles a tap on the avatar image in a viewed (audio) row built by
 * ExpertResultListView.createViewedItem, and forwards that row's expert id to the view's listener.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class AudioHeaderClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final OrderVerifyResultBean bean ;
	AudioHeaderClickListener(ExpertResultListView list,OrderVerifyResultBean temp){
		this.listView = list ;
		this.bean = temp ;
	}
	@Override
	public void onClick(View view) {
		// The listener is read at click time, so one set after the rows were built still gets the
		// call; with no listener set, the tap is ignored.
		if(listView.listener != null){
			listView.listener.onAvatarClicked(bean.getExpert_id());
		}
	}

}

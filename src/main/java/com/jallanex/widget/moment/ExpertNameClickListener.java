/*
 * Handles a tap on the expert name in an unviewed row built by
 * ExpertResultListView.createUnviewedItem, and sends the same onAvatarClicked event as the avatar.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class ExpertNameClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final OrderVerifyResultBean bean ;
	
	ExpertNameClickListener(ExpertResultListView list,OrderVerifyResultBean temp){
		this.listView = list ;
		this.bean = temp ;
	}
	
	@Override
	public void onClick(View view) {
		if(listView.listener != null)
			listView.listener.onAvatarClicked(bean.getExpert_id());
	}

}

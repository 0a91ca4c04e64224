/*
 * Handles a tap on the expert avatar in an unviewed row built by
 * ExpertResultListView.createUnviewedItem, and passes the expert id to onAvatarClicked.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class ExpertHeaderClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final OrderVerifyResultBean bean ;
	
	ExpertHeaderClickListener(ExpertResultListView list,OrderVerifyResultBean temp){
		this.listView = list ;
		this.bean = temp ;
		
	}
	@Override
	public void onClick(View view) {
		// The listener is read at click time; with none set, the tap is ignored.
		if(listView.listener != null)
			listView.listener.onAvatarClicked(bean.getExpert_id());
	}

}

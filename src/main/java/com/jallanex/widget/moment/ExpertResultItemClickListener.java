/*
 * Handles a tap on the points button of an unviewed row, and reports the row position and bean to
 * onItemClicked.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;

class ExpertResultItemClickListener implements View.OnClickListener{
	final ExpertResultListView listView ;
	final OrderVerifyResultBean bean ;
	final int position ;
	ExpertResultItemClickListener(ExpertResultListView list,OrderVerifyResultBean temp,int position){
		this.listView = list ;
		this.bean = temp ;
		this.position = position ;
	}
	@Override
	public void onClick(View view) {
		// is_viewed is checked again on the captured bean at click time; if it is no longer "0"
		// the tap is dropped, even though the row keeps the unviewed layout until populateViews
		// runs again.
		if((listView.listener != null)&&(bean.getIs_viewed().equals("0"))){
		listView.listener.onItemClicked(position, bean);
		}
	}

}

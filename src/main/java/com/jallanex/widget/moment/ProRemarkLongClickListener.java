/*
 * Handles a long press on a remark row: it looks up the row's current index by remark id and
 * passes that index and the remark to onRemarkLongClick.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.LogUtils;

class ProRemarkLongClickListener implements View.OnLongClickListener{
	final CommentProListview listView ;
	final OrderRemarkBean remark ; 
	
	ProRemarkLongClickListener(CommentProListview commentListView,OrderRemarkBean remark){
		this.listView = commentListView ;
		this.remark = remark ;
	}
	
	@Override
	public boolean onLongClick(View view) {
		// Logs the data list size on each long press.
		LogUtils.logError("IOP", "--long --- " + listView.datas.size()) ;
		if(listView.onCommentProListener != null) {
			int position = listView.findIndexByRemarkId(remark.getRemark_id()) ;
			if(position >= 0){
				listView.onCommentProListener.onRemarkLongClick(position, remark);
			}
		}
		// Always true, so the long press is consumed even when no listener is set or the remark is
		// not found, and the row's normal click does not fire as well.
		return true ;
	}

}

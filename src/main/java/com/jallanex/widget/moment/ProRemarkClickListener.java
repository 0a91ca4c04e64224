/*
 * Handles a tap on a remark row in CommentProListview: it looks up the remark's current index by
 * its id and reports that index and the remark to onRemarkClick.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.LogUtils;

class ProRemarkClickListener implements View.OnClickListener{
	final CommentProListview listView ;
	final OrderRemarkBean remark ; 
	
	ProRemarkClickListener(CommentProListview commentListView,OrderRemarkBean remark){
		this.listView = commentListView ;
		this.remark = remark ;
	}
	
	@Override
	public void onClick(View view) {
		// Logs the size of the view's data list on every tap, before the listener check.
		LogUtils.logError("IOP", "--click --- " + listView.datas.size()) ;
		if(listView.onCommentProListener != null) {
			// The position is found at click time rather than stored, so it follows insertions or
			// removals made since the row was built. A negative result means the remark is gone,
			// and the tap is dropped.
			int position = listView.findIndexByRemarkId(remark.getRemark_id()) ;
			if(position >= 0){
				listView.onCommentProListener.onRemarkClick(position, remark);
			}
		}
	}

}

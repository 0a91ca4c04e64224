/*
 * Handles a tap on the sender's name in a remark row, and reports the remark's current index and
 * from_user_id to onTextClick.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.StringUtils;

class ProRemarkFromClickListener implements View.OnClickListener{
	final CommentProListview listView ;
	final OrderRemarkBean remark ; 
	
	ProRemarkFromClickListener(CommentProListview commentListView,OrderRemarkBean remark){
		this.listView = commentListView ;
		this.remark = remark ;
	}
	@Override
	public void onClick(View view) {
		if(listView.onCommentProListener != null) {
			// The index is looked up by remark id at click time, and the call is made only when
			// that index is non-negative and from_user_id is non-empty.
			int position = listView.findIndexByRemarkId(remark.getRemark_id()) ;
			if(remark != null && !StringUtils.isEmpty(remark.getFrom_user_id()) && position >= 0){
				listView.onCommentProListener.onTextClick(position, remark.getFrom_user_id());
			}
		}
	}

}

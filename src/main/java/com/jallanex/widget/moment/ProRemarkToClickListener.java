/*
 * Handles a tap on the recipient's name in a remark, and reports the remark's current index and
 * to_user_id to onTextClick, the same callback used for sender names.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.StringUtils;

class ProRemarkToClickListener implements View.OnClickListener{
	final CommentProListview listView ;
	final OrderRemarkBean remark ; 
	
	ProRemarkToClickListener(CommentProListview commentListView,OrderRemarkBean remark){
		this.listView = commentListView ;
		this.remark = remark ;
	}
	
	@Override
	public void onClick(View view) {
		if(listView.onCommentProListener != null) {
			int position = listView.findIndexByRemarkId(remark.getRemark_id()) ;
			// This needs a non-empty to_user_id and a non-negative index, found by remark id at
			// click time; otherwise nothing happens.
			if(remark != null && !StringUtils.isEmpty(remark.getTo_user_id()) && position >= 0){
				listView.onCommentProListener.onTextClick(position, remark.getTo_user_id());
			}
		}
	}

}

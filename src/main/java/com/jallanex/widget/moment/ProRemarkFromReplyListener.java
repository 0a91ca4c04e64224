/*
 * Handles a tap on the sender's name in a reply, behaving the same as ProRemarkFromClickListener:
 * it finds the current index by remark id, then calls onTextClick with from_user_id.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.StringUtils;

class ProRemarkFromReplyListener implements View.OnClickListener{
	final CommentProListview listView ;
	final OrderRemarkBean remark ; 
	
	ProRemarkFromReplyListener(CommentProListview commentListView,OrderRemarkBean remark){
		this.listView = commentListView ;
		this.remark = remark ;
	}
	
	@Override
	public void onClick(View view) {
		if(listView.onCommentProListener != null) {
			int position = listView.findIndexByRemarkId(remark.getRemark_id()) ;
			// Skipped when from_user_id is empty or the remark id is no longer found in the list.
			if(remark != null && !StringUtils.isEmpty(remark.getFrom_user_id()) && position >= 0){
				listView.onCommentProListener.onTextClick(position, remark.getFrom_user_id());
			}
		}
	}

}

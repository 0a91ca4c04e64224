/*
 * Forwards a long press on a comment row to CommentListView's long-click listener, gated by the
 * shared CommentMovementMethod, whose state it then resets.
 */
package com.jallanex.widget.moment;

import android.annotation.SuppressLint;
import android.view.View;

import com.jallanex.widget.moment.movement.CommentMovementMethod;

class CommentItemLongClickListener implements View.OnLongClickListener{
	final CommentListView commentList ;
	final CommentMovementMethod callback ;
	final int position ;
	
	CommentItemLongClickListener(CommentListView commentList,CommentMovementMethod callback,final int position){
		this.commentList = commentList ;
		this.callback = callback ;
		this.position = position ;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onLongClick(View view) {
		boolean ret = false ;
		
		// The assignment keeps canClick's answer as the return value: false leaves the long press
		// unconsumed, and true consumes it even when no listener is set.
		if ((ret = callback.canClick())) {
			if(commentList.onItemLongClickListener != null) {
				commentList.onItemLongClickListener.onItemLongClick(view, position) ;
			}
			// This runs whenever canClick was true, with or without a listener, so the movement
			// method's state is reset after each accepted long press.
			callback.resetState();
		} 
		
		return ret ;
	}

}

/*
 * Forwards a tap on a comment row to CommentListView's item listener with the row position fixed
 * at construction, gated by the movement method shared with the row's text spans.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.widget.moment.movement.CommentMovementMethod;

class CommentItemClickListener implements View.OnClickListener{
	final CommentListView commentList ;
	final CommentMovementMethod callback ;
	final int position ;
	
	CommentItemClickListener(CommentListView listview,CommentMovementMethod callback,final int position){
		this.commentList = listview ;
		this.callback = callback ;
		this.position = position ;
	}
	
	@Override
	public void onClick(View view) {
		// Both conditions must hold; when the CommentMovementMethod's canClick returns false, the
		// tap produces no item click.
		if(callback.canClick() && commentList.onItemClickListener != null) 
			commentList.onItemClickListener.onItemClick(position) ;
	}

}

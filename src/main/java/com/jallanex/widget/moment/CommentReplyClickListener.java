/*
 * Colored clickable span for a name inside a comment reply; on tap it hands the two texts captured
 * at construction to CommentListView's name listener.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.widget.moment.movement.ColoredClickableSpan;

class CommentReplyClickListener extends ColoredClickableSpan {
	final CommentListView commentList ;
	final String primaryText ;
	final String secondaryText ;
	
	/**
	 * selectedColor goes to ColoredClickableSpan, and the two strings are kept as given and passed
	 * back unchanged on click.
	 */
	CommentReplyClickListener(CommentListView listview,final int selectedColor, final String primaryText,final String secondaryText){
		super(selectedColor) ;
		this.commentList = listview ;
		this.primaryText = primaryText ;
		this.secondaryText = secondaryText ;
	}
	
	@Override
	public void onClick(View widget) {
		// The third argument is always -1 rather than a row position.
		if(commentList.onNameClickListener != null) 
			commentList.onNameClickListener.onNameClick(primaryText, secondaryText, -1) ;
	}
}

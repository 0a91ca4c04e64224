/*
 * Clickable span around one liker's name in PraiseListView; on tap it reports that liker's index
 * in the likes list to the view's listener.
 */
package com.jallanex.widget.moment;

import android.view.View;

import com.jallanex.widget.moment.movement.ColoredClickableSpan;

class PraiseItemClickListener extends ColoredClickableSpan{
	final PraiseListView listView ;
	final int position ;
	
	PraiseItemClickListener(PraiseListView listView,final int selectedColor,final int position){
		// Although the parameter is named selectedColor, PraiseListView passes its normalColor
		// here.
		super(selectedColor) ;
		this.listView = listView ;
		this.position = position ;
	}
	@Override
	public void onClick(View widget) {
		if(listView.listener != null) 
			listView.listener.onPraiseItemClicked(position) ;
	}
	
}

/*
 * EditText that, on touch down and on each move, asks its parent not to intercept touch events. An
 * enclosing ScrollView then cannot take over the gesture, so the field's own text can be scrolled.
 * The event is still handled by EditText as usual.
 */
package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 
 * 功能：防止EditText放到scrollview中的时候不能上下滑动
 */
public class EditTextForScrollview extends EditText {
	private EditTextForScrollview self=this;
	public EditTextForScrollview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public EditTextForScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public EditTextForScrollview(Context context) {
		super(context);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			this.getParent().requestDisallowInterceptTouchEvent(true);   
		} else if(event.getAction()== MotionEvent.ACTION_MOVE){
			this.getParent().requestDisallowInterceptTouchEvent(true); 
		}else if(event.getAction()== MotionEvent.ACTION_UP){
		}
		return super.onTouchEvent(event);
	}
}

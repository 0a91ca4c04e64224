/*
 * EditText that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch ends on that icon. initView registers the view as
 * its own focus and text listener. Both callbacks set visibility through setClearIconVisible,
 * which swaps only the right drawable. The focused flag, kept by onFocusChange, stops text changes
 * from showing the icon on an unfocused field. An optional OnClearTextListener hears each clear
 * and each finished touch.
 */
package com.jallanex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.jallanex.R;

/** 
 *  功能：带清除按钮的输入框
 */  
public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener {  

	private OnClearTextListener listener;

	//删除按钮的引用  
	private Drawable clearIcon;  
	//是否有焦点  
	private boolean focused;  

	public ClearEditText(Context context) {  
		this(context, null);  
	}  

	public ClearEditText(Context context, AttributeSet attrs) {  
		this(context, attrs, android.R.attr.editTextStyle);  
	}  

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);  
		initView();  
	}  

	private void initView() {  
		//获取删除按钮图片  
		clearIcon = getCompoundDrawables()[2];  
		if(clearIcon == null){
			clearIcon = getResources().getDrawable(R.drawable.lib_ly_edit_text_clear_button);  
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());  
		//默认设置隐藏图标  
		setClearIconVisible(false);  
		//设置焦点改变监听  
		setOnFocusChangeListener(this);  
		//设置输入框里面内容发生改变的监听  
		addTextChangedListener(this);  
	}  

	//用抬起时的位置来模拟清除图标的点击事件  
	//当我们按下的位置在  EditText的宽度 -  图标到控件右边的间距减去图标的宽度和  EditText的内间距之间即可模拟点击事件  
	@Override  
	public boolean onTouchEvent(MotionEvent event) {  
		if (event.getAction() == MotionEvent.ACTION_UP) {  
			// The hit band lies between the start of the right padding including the drawable and
			// the plain right padding, which is where the icon sits; Y is not checked, so any
			// height in that band counts.
			boolean isInnerWidth= (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));  
			// Slot 2 is null while the icon is hidden, so a touch there clears nothing.
			if (getCompoundDrawables()[2] != null ) {  
				if(isInnerWidth){
					setText("");  
					if(listener!=null){
						listener.onClear();
					}
				}
			}  
			// Reported on every ACTION_UP, whether or not the icon was hit.
			if(listener!=null){
				listener.onClearTouch();//textfield touch listener
			}
		}  
		return super.onTouchEvent(event);  
	}  

	/** 
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏 
	 */  
	@Override  
	public void onFocusChange(View v, boolean hasFocus) {  
		this.focused = hasFocus;  
		if (hasFocus) {  
			setClearIconVisible(getText().length() > 0);  
		} else {  
			setClearIconVisible(false);  
		}  
	}  

	/** 
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去 
	 * @param visible 
	 */  
	protected void setClearIconVisible(boolean visible) {  
		// Only slot 2 changes; the other three drawables are read back and passed through
		// unchanged.
		Drawable right = visible ? clearIcon : null;  
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);  
	}  

	/** 
	 * 当输入框里面内容发生变化的时候回调的方法 
	 */  
	@Override  
	public void onTextChanged(CharSequence s, int start, int count,int after) {  
		if(focused) {  
			setClearIconVisible(s.length() > 0);  
		}  
	}  

	@Override  
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {  

	}  

	@Override  
	public void afterTextChanged(Editable s) {  

	}  

	/** 
	 * 设置晃动动画 
	 */  
	public void setShakeAnimation(){  
		this.setAnimation(createShakeAnimation(5));  
	}  

	/** 
	 * 晃动动画 
	 * @param counts 
	 */  
	public static Animation createShakeAnimation(int counts)  
	{  
		// Moves 0 to 10 px along X; CycleInterpolator(counts) turns that into counts
		// back-and-forth swings within 1000 ms, so setShakeAnimation gives five swings.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);  
		translateAnimation.setInterpolator(new CycleInterpolator(counts));  
		translateAnimation.setDuration(1000);  
		return translateAnimation;  
	}  
	
	public void setOnClearTextListener(OnClearTextListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 
	 * 功能：输入框清除与触摸状态监听事件
	 */
	public interface OnClearTextListener{
		void onClear();
		void onClearTouch();
	}
	
	
}

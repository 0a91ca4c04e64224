/*
 * ImageView that starts spinning about its centre as soon as any constructor runs, one full linear
 * turn every 1500 ms, repeated forever. restart() only calls startSpin() again, which builds a new
 * animation and starts it in place of the current one.
 */
package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CircularRotationLoading extends ImageView {

	public CircularRotationLoading(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		startSpin();
	}

	public CircularRotationLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		startSpin();
	}

	public CircularRotationLoading(Context context) {
		super(context);
		startSpin();
	}

	/**开始旋转*/
	public void startSpin(){
		RotateAnimation rotateAnimation = new RotateAnimation(
				0,
				360,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(1500);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE); 
		// Constant speed makes the end of one turn and the start of the next look seamless.
		rotateAnimation.setInterpolator(new LinearInterpolator());
		startAnimation(rotateAnimation);
	}

	public void restart(){
		startSpin();
	}
}

/*
 * Draws a stroked ring centred in the view and one filled dot on top of it, and can spin the whole
 * view about its centre. Every constructor calls initAttributes, which reads the colours and
 * stroke width and builds the two paints. onLayout then derives all geometry from the laid-out
 * size, and onDraw draws with both. startRotation attaches a repeating RotateAnimation using the
 * inner PowerInterpolator, so the dot circles the ring while the drawing code stays the same.
 */
package com.jallanex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.jallanex.styles.MaskImageStyles;

/**
 * 圆环运动画布
 */
public class CircularMotion extends View {

	/**加布局高*/
	private int viewHeight;

	/**加布局宽*/
	private int viewWidth;

	/**
	 * Half the laid-out width; onLayout derives both the ring radius and the dot's X from it.
	 */
	private int centerX;

	/**
	 * Half the laid-out height; only the ring centre uses it, since the dot's Y is dotRadius.
	 */
	private int centerY;

	/**外圈半径*/
	private int radius;

	/**外圆小圆点X坐标起始*/
	private int dotX;

	/**外圆小圆点的半径,同时作为小圆点的Y坐标*/
	private int dotRadius;

	/**外环圆的画笔*/
	private Paint ringPaint = null;

	/**外环圆的小圆点画笔*/
	private Paint dotPaint = null;

	private Context context = null;

	/**
	 * Defaults that stand only when the view is built with null attrs; otherwise initAttributes
	 * overwrites them from the style.
	 */
	private int ringColor = Color.WHITE;

	private int dotColor = 0xFFF8BD00;

	/**
	 * With attrs present but no value at index 2, getFloat returns 1f, not this 2f.
	 */
	private float strokeWidth = 2f;

	public CircularMotion(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public CircularMotion(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	@SuppressLint("NewApi")
	public CircularMotion(Context context, AttributeSet attrs,int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
		initAttributes(attrs);
	}

	/**
	 * 取对应的属性值并初始化各个画笔
	 */
	@SuppressLint("Recycle")
	public void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			// Indexes 0, 1 and 2 of MaskImageStyles.CircularMotion are read as ring colour, dot
			// colour and stroke width, so the order of that style array must match.
			TypedArray a = context.obtainStyledAttributes(attrs,MaskImageStyles.CircularMotion);
			ringColor = a.getColor(0, Color.WHITE);
			dotColor = a.getColor(1, 0xFFF8BD00);
			strokeWidth = a.getFloat(2, 1f);
			a.recycle();
		}
		// 初始化各个画笔
		ringPaint = new Paint();
		ringPaint.setColor(ringColor);
		ringPaint.setDither(true);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);// 设置只绘制轮廓线,不绘制填充区
		ringPaint.setStrokeWidth(strokeWidth);

		dotPaint = new Paint();
		dotPaint.setColor(dotColor);
		dotPaint.setDither(true);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);// 填满颜色
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getWidth();
		viewHeight = getHeight();
		// Example: a 200 x 200 view gives centre (100, 100), radius 90 and a dot of radius 10 at
		// (100, 10), exactly the top of the ring; the radius follows the width alone.
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		radius = centerX - 10;
		dotX = centerX;
		dotRadius = 10;// 初始化半径是10
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画外部圆环
		canvas.drawCircle(centerX, centerY, radius, ringPaint);//画外环
		// The dot's Y equals its radius, so the dot touches the top edge of the view.
		canvas.drawCircle(dotX, dotRadius, dotRadius, dotPaint);
	}

	// 开始旋转
	public void startRotation(){
		// Pivots of 0.5 relative to self turn the view about its own centre, where the ring is
		// drawn, so the ring looks still and only the dot orbits, one turn per 2300 ms without
		// end.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(2300);
		rotateAnimation.setFillAfter(false);	
		rotateAnimation.setFillBefore(false);		
		rotateAnimation.setFillEnabled(false);
		rotateAnimation.setRepeatCount(Animation.INFINITE); 
		rotateAnimation.setInterpolator(new PowerInterpolator(3.0f));
		startAnimation(rotateAnimation);
	}

	// 类似于降落伞降落速率，刚开始很快，然后慢慢变慢
	class PowerInterpolator extends DecelerateInterpolator {
		private float strength = 1;
		public PowerInterpolator() {
			super();
			strength = 1f;
		}

		public PowerInterpolator(float strength) {
			super();
			this.strength = strength;
		}

		@Override
		public float getInterpolation(float input) {
			float result;
			// For strength 1 the curve is 1 - (1 - t)², e.g. t = 0.5 gives 0.75, fast first and
			// slowing later; other strengths use 2 - (1 - t)^strength, so with the 3.0 from
			// startRotation t = 0 gives 1 and t = 1 gives 2.
			if (strength == 1.0f) {
				result = 1.0f - (1.0f-input) * (1.0f-input);
			} else {
				result = (float) (2.0 - Math.pow(1.0f-input, strength));
			}
			return result;
		}
	}
}

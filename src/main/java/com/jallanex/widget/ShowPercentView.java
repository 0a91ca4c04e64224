/*
 * Draws a square progress dial: the percent value as centered text, a ring of 100 radial ticks in
 * trackColor, and over it the first percent ticks in progressColor. onMeasure squares the view,
 * onDraw rotates the canvas 3.6 degrees per tick about the center, and setPercent or reset post a
 * redraw.
 */
package com.jallanex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ShowPercentView extends View {

	private Paint ringPaint ;

	private Paint textPaint ;

	private int percent ;
	/**
	 * Text size in pixels, applied once in init.
	 */
	private int textSize = 30;
	private int trackColor ;
	private int progressColor ;
	private int trackWidth = 2;
	private int progressWidth = 2;
	/**
	 * Tick length, measured inward from the view's left edge before rotation.
	 */
	private int tickLength = 10;


	public ShowPercentView(Context context) {
		super(context);
		init(null, 0);
	}

	public ShowPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public ShowPercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * 初始化
	 */

	private void init(AttributeSet attrs, int defStyle) {

		percent = 0;        //默认进度       
		trackColor = Color.WHITE;     //轨迹默认颜色     
		progressColor = 0xFFF8BD00;   //进度条默认颜色 

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setDither(true);

		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xFFF8BD00);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		int width =  this.getMeasuredWidth();
		int height =  this.getMeasuredHeight();		      
		int centerX = width/2;
		int centerY = height/2;


		// Placing the baseline half a text size below center roughly centers the digits
		// vertically.
		float textWidth = textPaint.measureText(percent + "%");  
		//<——绘制进度文字————————————————————————>      
		canvas.drawText(percent + "%", centerX - textWidth/2, centerY +textPaint.getTextSize()/2, textPaint);  


		//<——绘制轨迹刻度——————————————————————→
		ringPaint.setColor(trackColor);
		//设置轨迹刻度宽度
		ringPaint.setStrokeWidth(trackWidth);
		//保存画布状态
		canvas.save();

		//时钟调整画布
		canvas.translate(0, centerY);
		// With the origin at the left edge at mid-height, rotating about (centerX, 0) turns each
		// tick around the view's center. The first tick sits 70 degrees counterclockwise from the
		// left edge, and each step moves clockwise, so 100 ticks close the circle.
		canvas.rotate(-70, centerX, 0);
		for (int i = 0; i < 100; i++) {
			canvas.drawLine(0, 0, tickLength, 0, ringPaint);
			canvas.rotate(3.6f, centerX, 0);
		}
		//恢复画布状态
		canvas.restore();
		//<—————————————————————————————————————>


		//<——绘制进度刻度——————————————————————→
		//设置进度刻度宽度
		ringPaint.setStrokeWidth(progressWidth);
		ringPaint.setColor(progressColor);
		//保存画布状态
		canvas.save();

		//时钟调整画布
		canvas.translate(0, centerY);
		canvas.rotate(-70, centerX, 0);
		// One tick per percent, so 25 draws a quarter turn; values over 100 pass a full turn, and
		// negative values draw nothing.
		for (int i = 0; i < percent; i++) {    
			canvas.drawLine(0, 0,tickLength, 0, ringPaint);//绘制刻度    
			canvas.rotate(3.6f, centerX, 0);     //旋转坐标系   
		}

		canvas.restore();//恢复画布状态     

	}
	@Override  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	{  
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);  
		int heightsize = MeasureSpec.getSize(heightMeasureSpec);   
		// Both sides become the smaller spec size, e.g. 400 by 300 gives 300x300; the spec modes
		// are not consulted.
		final int W_H = widthsize<heightsize?widthsize:heightsize;   
		setMeasuredDimension(W_H, W_H);

	}  

	public void setPercent(int percent) {
		this.percent = percent;
		// postInvalidate allows calls from a non-UI thread.
		postInvalidate();
	}

	public void reset() {
		percent = 0;
		postInvalidate();
	}
}

/*
 * Draws a single bitmap scaled into a destination rectangle, dstRect, and lets the user drag it
 * with one finger and pinch-zoom it with two. setImageBitmap and setImageDrawable hand a Bitmap to
 * fitBitmap, which derives the padded drawing area viewRect, its center and the starting dstRect.
 * onDraw repeats that fit whenever the view size differs from the cached viewWidth and viewHeight,
 * and otherwise copies the whole bitmap into dstRect. onTouchEvent switches among none, drag and
 * zoom modes: drag runs moveBy then clampToBounds, and zoom runs canScale then scaleRect,
 * centerWhenShrunk and centerDst, all editing dstRect in place. Zoom only runs when fitInside is
 * set.
 */
package com.jallanex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.jallanex.utils.LogUtils;

/**
 *单指上下左右移动顶点4个点移动没有达到父容器大小不能继续移动，大于等于时候，移动不能露出父容器里面的。
 *双指状态下,2点边大与父容器2倍无法放大，必须小于当前2点的矩阵,且大于父容器大小，否则还原。
 */
public class ScaleView extends ImageView {

	private static final String	LOG_TAG		= "widget.ScaleView";

	private static final int		STATE_IDLE	= 0;

	/**
	 * Values of touchMode. MODE_DRAG starts on the first finger down. MODE_ZOOM starts when a
	 * second finger lands more than 10 px away. MODE_NONE follows the lift of any finger that is
	 * not the last, which stops dragging until a new gesture begins.
	 */
	private static final int		MODE_NONE		= 0;
	private static final int		MODE_DRAG		= 1;
	private static final int		MODE_ZOOM		= 2;

	/**
	 * Zoom-in stops once dstRect reaches this multiple of viewRect in width or height (see
	 * canScale).
	 */
	private static final float	ZOOM_SCALE		= 2.0f;
	private static final int		MIN_FLING_SPAN	= 3;

	/** if {@code true} always fit bitmap in view */
	private boolean				fitInside;

	private Bitmap					bitmap;
	/** 手指点击的初始位置 */
	private PointF					downPoint		= new PointF();
	/** 上一次移动后的手指位置 */
	private PointF					lastPoint		= new PointF();
	/**
	 * Position of pointer 0 at the previous ACTION_MOVE, so each move applies only the change
	 * since the last event.
	 */
	private PointF					prevPoint		= new PointF();
	/**第二个手指按下时的位置*/
	private PointF					secondPoint		= new PointF();

	/** orginal size of source bitmap */
	private Rect					bitmapRect		= new Rect();

	/** actual drawing space inside view */
	private Rect					viewRect		= new Rect();

	/**渲染一次dstbitmap前，潜在大小。**/
	private RectF					oldDstRect		= new RectF();
	/**渲染dstbitmap后，实际大小。**/
	private RectF					dstRect			= new RectF();

	/**上一次测得的双指距离*/
	private float					oldDistance		= 1f;
	/**当前双指距离*/
	private float					distance;
	/**双指按下时的中心点*/
	private PointF					midPoint		= new PointF();
	/**当前内容窗口中心点*/
	private PointF					center			= new PointF();

	private int						touchMode;

	/**
	 * View size last seen by onDraw; when getWidth or getHeight differs, onDraw refits instead of
	 * drawing. fitBitmap falls back to the measured size while these are still zero.
	 */
	protected int						viewWidth;
	protected int						viewHeight;

	/**
	 * Set once a finger strays more than 15 px from the down point or a second finger lands; while
	 * set, ACTION_UP reports no click.
	 */
	private boolean				hasMoved;

	/**
	 * onTouchEvent consumes every event without calling super, so taps reach this listener rather
	 * than a standard click listener.
	 */
	private View.OnClickListener	clickListener;

	public ScaleView(Context context) {
		super(context);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Moves a src drawable that ImageView stored during its own constructor (see
		// setImageDrawable) off ImageView and into this class's bitmap drawing, so super.onDraw
		// does not draw it as well.
		Drawable source = getDrawable();
		if (source != null) {
			super.setImageDrawable(null);
			setImageDrawable(source);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		fitInside = true;
		fitBitmap(bm, false);
	}

	public void setImageBitmap(Bitmap bm, boolean fitInside) {
		this.fitInside = fitInside;
		fitBitmap(bm, false);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// bitmapRect is null only while the superclass constructor runs, before this class's field
		// initializers; the drawable then goes to ImageView unchanged.
		if (bitmapRect == null) {
			super.setImageDrawable(drawable);
			return;
		}
		fitBitmap(drawableToBitmap(drawable), false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws only when the cached size matches the current size. On the first frame or after a
		// resize, it records the size and calls fitBitmap with viewChanged true. The invalidate
		// inside fitBitmap then brings the drawing on the next frame.
		if(viewWidth!=0&&viewHeight!=0&&viewWidth==getWidth()&&viewHeight==getHeight()){
			if (bitmap != null && bitmapRect.width() != 0
					&& bitmapRect.height() != 0) {
				LogUtils.logDebug(LOG_TAG, "-- onDraw: viewRect: " + viewRect +
						", bmRect: " + bitmapRect + ", dstRect: " + dstRect);
				canvas.drawBitmap(bitmap, bitmapRect, dstRect, null);
			}
		}else{
			viewWidth = getWidth();
			viewHeight = getHeight();
			if(viewWidth==0||viewHeight==0){
				return;
			}else{
				fitBitmap(bitmap,true);
			}
		}
	}

	private void fitBitmap(Bitmap bm, boolean viewChanged) {
		// Setting the same bitmap again at the same size does nothing, so the user's pan and zoom
		// survive; a new bitmap or a resize resets dstRect.
		if (bitmap != bm || viewChanged) {
			if (bm == null) {
				this.bitmap = null;
				bitmapRect.setEmpty();
			} else {

				bitmap = bm;
				bitmapRect.set(0, 0, bm.getWidth(), bm.getHeight());

				// view size may not be full, use real size if necessary
				if(viewWidth<=0){
					viewWidth = getMeasuredWidth();
				}
				if(viewHeight<=0){
					viewHeight = getMeasuredHeight();
				}
				// viewRect is the view minus padding; fitting, scaling and centering all work
				// within it.
				viewRect.set(getPaddingLeft(), getPaddingTop(),
						viewWidth - getPaddingRight(), viewHeight
								- getPaddingBottom());

				// The sums are ints, so center falls on whole pixels; a 0..901 span gives x 450.
				center = new PointF((viewRect.left + viewRect.right) / 2,
						(viewRect.top + viewRect.bottom) / 2);
				int bmWidth = bitmapRect.width();
				int bmHeight = bitmapRect.height();
				// These locals shadow the viewWidth and viewHeight fields and hold viewRect's
				// padded size.
				int viewWidth = viewRect.width();
				int viewHeight = viewRect.height();

				// fit bitmap inside view bounds
				if (fitInside) {

					// A bitmap under a third of the padded area on both sides keeps its natural
					// size. Otherwise it is scaled to the full width, or to the full height if
					// that is too tall, keeping its aspect ratio.
					int maxWidth = viewWidth / 3;
					int maxHeight = viewHeight / 3;
					float dstWidth = 0;
					float dstHeight = 0;
					// if original bitmap is smaller than 1/3 view
					if (bmWidth < maxWidth && bmHeight < maxHeight) {
						dstWidth = bmWidth;
						dstHeight = bmHeight;
					} else {
						final float aspectRatio = (float) bmWidth / bmHeight;
						dstWidth = viewRect.width();
						// try fit view width first
						dstHeight = dstWidth / aspectRatio;
						if (dstHeight > viewRect.height()) {
							// use view height instead
							dstHeight = viewRect.height();
							dstWidth = dstHeight * aspectRatio;
						}
					}

					// center the fitted bitmap inside the view
					int dw = (int) (viewRect.width() - dstWidth) / 2;
					// Example: for a 900x600 viewRect and a 400x100 bitmap, 400 is not under 300,
					// so dstWidth is 900 and dstHeight 225. dw is 0 and dh is 375/2 = 187 in
					// integer division, giving a 900x226 dstRect.
					int dh = (int) (viewRect.height() - dstHeight) / 2;

					dstRect.set(viewRect.left + dw, viewRect.top + dh,
							viewRect.right - dw, viewRect.bottom - dh);

				} else {
					// Without fitInside the bitmap keeps its natural size around center; the
					// shifts truncate, so a 101 px wide bitmap becomes 100 px.
					float left = center.x - (bmWidth >> 1);
					float top = center.y - (bmHeight >> 1);
					float right = center.x + (bmWidth >> 1);
					float bottom = center.y + (bmHeight >> 1);
					dstRect.set(left, top, right, bottom);
				}

				invalidate();
				requestLayout();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_DOWN) {
			hasMoved = false;
			downPoint.set(event.getX(), event.getY());

			lastPoint.set(downPoint);

			touchMode = MODE_DRAG;
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			hasMoved = true;
			// A second finger always counts as movement, so no click follows. The zoom pivot
			// midPoint averages the first finger's down position, not its current one, with the
			// second finger's position.
			secondPoint.set(event.getX(1), event.getY(1));
			// 两指之间的距离
			oldDistance = getSpacing(event);
			// 按下时候中心点。
			midPoint.set((downPoint.x + event.getX(1)) / 2, (downPoint.y + event.getY(1)) / 2);
			if (oldDistance > 10f) {
				touchMode = MODE_ZOOM;
			}

		} else if (action == MotionEvent.ACTION_UP) {
			// A tap is recognised on release: within 15 px of the down point on both axes, with
			// hasMoved never set.
			final float xDiff = event.getX();
			final float yDiff = event.getY();
			if ((Math.abs(xDiff - downPoint.x) < 15 && Math.abs(yDiff
					- downPoint.y) < 15) && hasMoved == false) {
				if (clickListener != null) {
					clickListener.onClick(this);
				}
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			// The remaining finger does nothing until the next ACTION_DOWN.
			touchMode = MODE_NONE;
		} else if (action == MotionEvent.ACTION_MOVE) {

			prevPoint.set(lastPoint);
			lastPoint.set(event.getX(0), event.getY(0));

			// distance displace
			float dX = lastPoint.x - prevPoint.x;
			float dY = lastPoint.y - prevPoint.y;

			if (hasMoved == false
					&& (Math.abs(lastPoint.x - downPoint.x) > 15 || Math
							.abs(lastPoint.y - downPoint.y) > 15)) {
				hasMoved = true;
			}

			if (touchMode == MODE_DRAG) {				
				// Deltas are truncated to whole pixels, so moves under 1 px per event are lost.
				moveBy((int) dX, (int) dY);				
				postInvalidate();
			} else if (touchMode == MODE_ZOOM && fitInside) {			

				// oldDistance stays above 10 px, because it is set only from spacings above 10 px,
				// so the ratio below never divides by a tiny value.
				distance = getSpacing(event);
				if (distance > 10f) {

					// The scale is the step ratio since the last accepted move, not since the
					// pinch began: spacings of 200 then 220 give 1.1. oldDistance updates before
					// canScale, so a refused step is dropped rather than saved up.
					float scale = distance / oldDistance;
					oldDstRect.set(dstRect);
					oldDistance = distance;					

					if(canScale(scale)) {
						scaleRect(oldDstRect, scale);		
						postInvalidate();
					}
				}
			}
		}
		return true;
	}	

	/**
	 * Tests dstRect before the step, so the last allowed step can overshoot. Zoom-in is allowed
	 * while both sides are under twice viewRect, e.g. below 1800x1200 for 900x600.
	 */
	private boolean canScale(float scale) {
		if(scale>1){
			if(dstRect.width()<viewRect.width()*ZOOM_SCALE&&dstRect.height()<viewRect.height()*ZOOM_SCALE){
				return true;
			}else{
				return false;//不让放大超过窗口宽度2倍大小	
			}
		}else{
			// Zoom-out stops at the bitmap's natural size when the bitmap fits the full view
			// (padding included); otherwise it stops once dstRect fits inside viewRect.
			int maxBmWidth = bitmapRect.width();
			int maxBmHeight = bitmapRect.height();
			if (maxBmWidth <= viewWidth&&maxBmHeight <= viewHeight) {
				// bitmap 小于边界
				if(dstRect.width()<=maxBmWidth&&dstRect.height()<=maxBmHeight){
					return false;
				}
			} else {
				final float sideOffset = 0;
				// bitmap 大于边界（主界面上）
				if (dstRect.width() <= viewRect.width() + sideOffset
						&& dstRect.height() <= viewRect.height() + sideOffset) {
					// 已是最小长宽时候
					return false;
				} 
			}
			return true;
		}
	}

	/**
	 * After a shrink step that passed the minimum canScale allows, snaps dstRect to that minimum,
	 * centered. For a bitmap that fits the view this is its natural size; otherwise it is the
	 * largest aspect-preserving size inside viewRect.
	 */
	private void centerWhenShrunk(float scale) {
		if (scale < 1) {
			int maxBmWidth = bitmapRect.width();
			int maxBmHeight = bitmapRect.height();


			final float sideOffset = 0;

			if (maxBmWidth <= viewWidth&&maxBmHeight <= viewHeight) {
				// bitmap 小于边界
				if(dstRect.width()<=maxBmWidth&&dstRect.height()<=maxBmHeight)
					dstRect.set(center.x - maxBmWidth / 2.0f, center.y - maxBmHeight / 2.0f, center.x
							+ maxBmWidth / 2.0f, center.y + maxBmHeight / 2.0f);
			} else {
				// bitmap 大于边界（主界面上）
				if (dstRect.width() <= viewRect.width() + sideOffset 
						&& dstRect.height() <= viewRect.height() + sideOffset ) {
					// 恢复最小长宽时候
					float newWidth = viewRect.width() + sideOffset;
					// For a 900x600 viewRect, a 2000x1000 bitmap gives 900x450. A 1000x2000 bitmap
					// first gives a height of 1800, which is too tall, so it becomes 600 high and
					// 300 wide.
					float newHeight = newWidth * maxBmHeight / maxBmWidth;
					if (newHeight > viewRect.height() + sideOffset) {
						newHeight = viewRect.height() + sideOffset;
						newWidth = newHeight * maxBmWidth / maxBmHeight;
					}					 
					dstRect.set(center.x - newWidth / 2.0f, center.y - newHeight / 2.0f, center.x
							+ newWidth / 2.0f, center.y + newHeight / 2.0f);
				}

			}
		}
	}


	/**
	 * While the image overflows viewRect on either side, it scales about midPoint so the pinch
	 * spot stays put; otherwise it scales about center. src is the copy taken before the step.
	 */
	private void scaleRect(RectF src, float scale) {
		if (dstRect.width() > viewRect.width() || dstRect.height() > viewRect.height()) {
			//双指移动
			dstRect.left = midPoint.x - (midPoint.x - src.left) * scale;
			dstRect.top = midPoint.y - (midPoint.y - src.top) * scale;
			dstRect.right = (src.right - midPoint.x) * scale + midPoint.x;
			dstRect.bottom = (src.bottom - midPoint.y) * scale + midPoint.y;
		} else {
			// reset dstRect as keeping center unmoved
			dstRect.left = center.x - (center.x - src.left) * scale;
			dstRect.top = center.y - (center.y - src.top) * scale;
			dstRect.right = (src.right - center.x) * scale + center.x;
			dstRect.bottom = (src.bottom - center.y) * scale + center.y;
		}	
		// The snap to the minimum size runs first; an image then smaller than viewRect on both
		// sides is recentered.
		centerWhenShrunk(scale);
		if(dstRect.width()<viewRect.width()&&dstRect.height()<viewRect.height()){
			centerDst();
		}
	}

	
	private void centerDst(){
		float dstW = dstRect.width();
		float dstH = dstRect.height();
		dstRect.set(center.x - dstW / 2.0f, center.y - dstH / 2.0f, center.x
				+ dstW / 2.0f, center.y + dstH / 2.0f);
	}


	/**
	 * move using displace(dX, dY)
	 * 移动当前区域，保证图片不被移出边界。
	 */
	private void moveBy(int dX, int dY) {

		//是否需要移动		
		if((dstRect.width()>viewRect.width())||(dstRect.height()>viewRect.height())){
			//需要移动
		
			RectF newRect = new RectF(dstRect);
			
			// Reached only when the image overflows viewRect on at least one side; the shifted
			// rect is then clamped axis by axis.
			newRect.set(newRect.left + dX, newRect.top + dY,
					newRect.right + dX,
					newRect.bottom + dY);
			
			dstRect.set(newRect);
			clampToBounds();
		}
	}
	
	/**
	 * On each axis, a side larger than viewRect must cover it: its low edge stays at or before 0
	 * and its high edge at or past viewRect's. A smaller side must lie between 0 and viewRect's
	 * high edge. Example: with viewRect 0..900, a 1200 px wide rect dragged to 50..1250 shifts
	 * back to 0..1200.
	 */
	private void clampToBounds() {
		// limit boundary
		if (dstRect.width() > viewRect.width()) {
			if (dstRect.left > 0) {
				float offset = Math.abs(dstRect.left);
				dstRect.left = 0;
				dstRect.right -=  offset;
			}
			if (dstRect.right < viewRect.right) {
				float offset = Math.abs(dstRect.right - viewRect.right);
				dstRect.right = viewRect.right;
				dstRect.left += offset ;
			}
		} else {
			if (dstRect.left < 0) {
				float offset = Math.abs(dstRect.left);
				dstRect.left = 0;
				dstRect.right += offset ;
			}
			if (dstRect.right > viewRect.right) {
				float offset = Math.abs(dstRect.right - viewRect.right);
				dstRect.right = viewRect.right;
				dstRect.left -= offset;
			}
		}

		if (dstRect.height() > viewRect.height()) {
			if (dstRect.top > 0) {
				float offset = Math.abs(dstRect.top);
				dstRect.top = 0;
				dstRect.bottom -=  offset;
			}
			if (dstRect.bottom < viewRect.bottom) {
				float offset = Math.abs(dstRect.bottom - viewRect.bottom);
				dstRect.bottom = viewRect.bottom;
				dstRect.top += offset ;
			}
		} else {
			if (dstRect.top < 0) {
				final float offset = Math.abs(dstRect.top);
				dstRect.top = 0;
				dstRect.bottom += offset;
			}
			if (dstRect.bottom > viewRect.bottom) {
				final float offset = Math.abs(dstRect.bottom - viewRect.bottom);
				dstRect.bottom = viewRect.bottom;
				dstRect.top -= offset;
			}
		}
	}

	/**
	 * get distance between the first two pointers
	 */
	private float getSpacing(MotionEvent event) {
		// Callers use this only on ACTION_POINTER_DOWN or in zoom mode, when a second pointer
		// exists.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable == null) {
			return null;
		}
		// Drawables without an intrinsic size report -1, so each side is at least 1 px. The
		// drawable is rendered once at that size, as RGB_565 if it reports itself opaque and
		// ARGB_8888 otherwise, to keep alpha.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		bitmap = Bitmap.createBitmap(
				width,
				height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns the live rect, so changing it alters what the next onDraw draws.
	 */
	public RectF getDstRect() {
		return this.dstRect;
	}

	public void setIOnClickViewListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}
}

/*
 * Keeps two matrices: baseMatrix, the fit set by update, and suppMatrix, the user's zoom and pan.
 * Each change to suppMatrix is followed by checkBounds, which shifts it back on screen, and then
 * applyMatrix, which draws base followed by supp and tells the matrix listener. onTouch feeds
 * every event to both detectors. update must run again when the drawable or view size changes, and
 * it also drops the user's zoom.
 */
package com.jallanex.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom (1x to 3x), double-tap zoom (1x / 2x), panning of a zoomed
 * image, and tap / double-tap / long-press / drag / matrix callbacks. The image is first fitted
 * to the centre of the view; gestures act on top of that fit. While the image is zoomed and can
 * still move sideways, the parent (a ViewPager) is kept from taking the gesture.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/**
	 * These limits apply to suppMatrix, so 3 means three times the fitted size.
	 */
	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	private OnViewTapListener viewTapListener;
	private OnDoubleTapListener doubleTapListener;
	private OnDragChangeListener dragChangeListener;
	private OnMatrixChangeListener matrixChangeListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The 1.01 margin absorbs float drift after zooming back. setScale replaces
				// suppMatrix, so any pan is dropped and the tapped point stays put.
				float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
				suppMatrix.setScale(target, target, e.getX(), e.getY());
				checkBounds();
				applyMatrix();
				if (doubleTapListener != null) {
					doubleTapListener.onDoubleTap(PhotoViewAttacher.this.imageView, e);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				// Sends the long press to the view's own long-click listener.
				PhotoViewAttacher.this.imageView.performLongClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Two-finger moves belong to the scale detector; panning at the same time would
				// fight the pinch.
				if (scaleDetector.isInProgress()) {
					return false;
				}
				suppMatrix.postTranslate(-distanceX, -distanceY);
				boolean stoppedSideways = checkBounds();
				applyMatrix();
				if (dragChangeListener != null) {
					dragChangeListener.onDrag(PhotoViewAttacher.this.imageView, -distanceX, -distanceY);
				}
				// Once the image cannot follow a sideways drag, the parent may take the gesture,
				// so a ViewPager pages on from a zoomed image's edge.
				if (stoppedSideways) {
					allowParentIntercept(true);
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float factor = detector.getScaleFactor();
						// Clamps the step so the result stays between 1x and 3x. At scale 2.5, a
						// factor of 1.5 would give 3.75, so the factor becomes 3 / 2.5 = 1.2.
						if (scale * factor < 1f) {
							factor = 1f / scale;
						} else if (scale * factor > MAX_SCALE) {
							factor = MAX_SCALE / scale;
						}
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						checkBounds();
						applyMatrix();
						return true;
					}
				});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	public void setOnDoubleTapListener(OnDoubleTapListener listener) {
		this.doubleTapListener = listener;
	}

	public void setOnDragChangeListener(OnDragChangeListener listener) {
		this.dragChangeListener = listener;
	}

	public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
		this.matrixChangeListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no drawable there is nothing to move, so touches go to the view's other handlers.
		if (imageView.getDrawable() == null) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// An unzoomed image lets the parent intercept from the start, while a second finger
			// claims the gesture for pinching.
			allowParentIntercept(getScale() <= 1.01f);
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			allowParentIntercept(false);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/** Fits the drawable to the centre of the view again and drops any zoom. */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int viewWidth = viewWidth();
		int viewHeight = viewHeight();
		suppMatrix.reset();
		baseMatrix.reset();
		if (drawable != null && viewWidth > 0 && viewHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF target = new RectF(0, 0, viewWidth, viewHeight);
			// CENTER scales uniformly and centres. A 1000x500 drawable in a 500x500 view becomes
			// 500x250, with 125 px above and below. With no drawable or size yet, both matrices
			// stay identity.
			baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private float getScale() {
		// This is suppMatrix alone, so 1 means the fitted size. X and Y are always scaled together
		// here, so MSCALE_X is enough.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the image on screen: centred along an axis where it is smaller than the view,
	 * otherwise with no gap at either edge. Returns true when it had to stop a sideways move.
	 */
	private boolean checkBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return true;
		}
		float dx = boundShift(rect.left, rect.right, viewWidth());
		float dy = boundShift(rect.top, rect.bottom, viewHeight());
		suppMatrix.postTranslate(dx, dy);
		// Also true when the image is no wider than the view, since it can never pan sideways
		// then.
		return dx != 0 || rect.width() <= viewWidth();
	}

	private static float boundShift(float start, float end, int viewSize) {
		float size = end - start;
		if (size <= viewSize) {
			// With a 500 px view: a 250 px image starting at 0 moves by 125 to centre; a 1000 px
			// image starting at 20 moves by -20; one ending at 400 moves by 100.
			return (viewSize - size) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	private RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		// Returns the shared displayRect field, overwritten on each call, so callers read it at
		// once.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
		if (matrixChangeListener != null) {
			RectF rect = getDisplayRect();
			if (rect != null) {
				matrixChangeListener.onMatrixChanged(rect);
			}
		}
	}

	private void allowParentIntercept(boolean allow) {
		ViewParent parent = imageView.getParent();
		if (parent != null) {
			// The parent's call takes the opposite sense, hence the negation.
			parent.requestDisallowInterceptTouchEvent(!allow);
		}
	}

	private int viewWidth() {
		// Content width without padding; the fit and the bounds both work in this box.
		return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	private int viewHeight() {
		return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	public interface OnDoubleTapListener {
		void onDoubleTap(View view, MotionEvent event);
	}

	public interface OnDragChangeListener {
		void onDrag(View view, float dx, float dy);
	}

	public interface OnMatrixChangeListener {
		void onMatrixChanged(RectF rect);
	}
}

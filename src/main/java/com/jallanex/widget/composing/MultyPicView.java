/*
 * Each set call rebuilds the children. showImages keeps the whole URL array, adds up to
 * maxChildCount ImageViews loaded through the shared ImageLoader, and requests layout. onMeasure
 * sizes the children from the single-picture size when one is set, and otherwise as equal square
 * cells. onLayout then places child i at column i % 3, row i / 3.
 */
package com.jallanex.widget.composing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallanex.utils.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pictures of a moment: either one picture at a given size, or a grid of square cells, three to
 * a row, holding at most maxChildCount pictures. Taps report the picture's index and all URLs.
 */
public class MultyPicView extends ViewGroup {

	private static final int COLUMNS = 3;

	/**
	 * Read only when pictures are set, so a new limit shows from the next setImgs or setSingleImg.
	 */
	private int maxChildCount = 9;
	private String[] urls = new String[0];
	/** Size asked for by setSingleImg; 0 while the grid is shown. */
	private int singleWidth, singleHeight;
	private final int gap;
	private ClickCallback clickCallback;

	public MultyPicView(Context context) {
		this(context, null);
	}

	public MultyPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	public void setMaxChildCount(int maxChildCount) {
		this.maxChildCount = maxChildCount;
	}

	public void setSingleImg(String url, int width, int height) {
		singleWidth = width;
		singleHeight = height;
		// A width or height of 0 makes onMeasure fall back to the grid.
		showImages(new String[]{url});
	}

	public void setImgs(String[] urls) {
		singleWidth = 0;
		singleHeight = 0;
		showImages(urls);
	}

	public void setClickCallback(ClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	private void showImages(String[] urls) {
		// The whole array is kept, so callbacks get every URL even when fewer cells are shown; for
		// example, 12 URLs with a limit of 9.
		this.urls = urls;
		removeAllViews();
		int count = Math.min(urls.length, maxChildCount);
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Copied into a final local so each listener remembers its own cell.
			final int index = i;
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickCallback != null) {
						clickCallback.onPicClick(index, MultyPicView.this.urls);
					}
				}
			});
			imageView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (clickCallback != null) {
						clickCallback.onPicLongClick(index, MultyPicView.this.urls);
					}
					return true;
				}
			});
			addView(imageView);
			ImageLoader.getInstance().displayImage(urls[i], imageView, ImageOptions.getDefaultOptions());
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// An unbounded width gives no room figure, so the single picture falls back to its
			// asked width.
			available = singleWidth > 0 ? singleWidth : Integer.MAX_VALUE;
		}
		int count = getChildCount();
		int contentWidth = 0;
		int contentHeight = 0;
		if (count == 0) {
			// nothing to show
		} else if (singleWidth > 0 && singleHeight > 0) {
			// The single picture keeps its proportions when it is wider than the room.
			int width = Math.min(singleWidth, available);
			// Scales the height by the same ratio as the width; the long product avoids int
			// overflow. For example, 800x600 in 400 px gives 400x300.
			int height = (int) ((long) singleHeight * width / singleWidth);
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			contentWidth = width;
			contentHeight = height;
		} else {
			int cell = cellSize(available);
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
			}
			// Rounds up, so 5 pictures make 2 rows. With 300 px available and a 4 px gap, the cell
			// is (300 - 8) / 3 = 97 and the height is 2 * 97 + 4 = 198.
			int rows = (count + COLUMNS - 1) / COLUMNS;
			contentWidth = available;
			contentHeight = rows * cell + (rows - 1) * gap;
		}
		setMeasuredDimension(
				resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	private int cellSize(int available) {
		// Never negative, so a width narrower than the two gaps gives empty cells rather than a
		// failed measure.
		return Math.max(0, (available - gap * (COLUMNS - 1)) / COLUMNS);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Steps come from the measured sizes, so the single picture, as child 0, lands at the
			// top-left padding corner.
			int size = child.getMeasuredWidth() + gap;
			int left = getPaddingLeft() + (i % COLUMNS) * size;
			int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + gap);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	public interface ClickCallback {
		void onPicClick(int index, String[] urls);

		void onPicLongClick(int index, String[] urls);
	}

	/** The same callback under the name some callers use. */
	public interface OnPicClickListener extends ClickCallback {
	}
}

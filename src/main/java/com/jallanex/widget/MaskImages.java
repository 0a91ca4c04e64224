/*
 * Shows a list of image URLs as a ViewPager overlay of zoomable photos and passes page changes and
 * photo gestures to OnImagesChangeListener instances. The show methods fill the URL list and
 * install a fresh ImagesPagerAdapter but do not call onPageSelected themselves, so selection,
 * direction, first and last events come only from the pager's callback. Each page is a bare
 * ImagesPhotoView with five shared listeners that turn long press, double tap, drag and matrix
 * changes into listener calls. There is no progress overlay or original-image button, and the back
 * key hides the view at once with GONE.
 */
package com.jallanex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.styles.MaskImageStyles;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MaskImages extends FrameLayout implements ViewPager.OnPageChangeListener {

	private Context context;

	private static final String LOG_TAG = "TAG";

	private ViewPagerFixed viewPager;
	/**
	 * Backing list for the adapter. The show methods clear and refill it, and setImageUrl swaps in
	 * the caller's list.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private ImagesPagerAdapter adapter;
	private Bitmap cachedBitmap;

	/**
	 * These listeners are created once in initViews and shared by every page, so an override of a
	 * create method in a subclass reaches all pages.
	 */
	private PhotoViewAttacher.OnViewTapListener viewTapListener;
	private View.OnLongClickListener longClickListener;
    private PhotoViewAttacher.OnDoubleTapListener doubleTapListener;
	private PhotoViewAttacher.OnDragChangeListener dragChangeListener;
	private PhotoViewAttacher.OnMatrixChangeListener matrixChangeListener;
	
	List<OnImagesChangeListener> imageChangeListeners = new ArrayList<OnImagesChangeListener>();

	private int layoutResId = -1;
	
	/**
	 * -1 until the pager first reports a selection. It holds the previous page while direction
	 * events run.
	 */
	private int currentIndex = -1;
	
	public MaskImages(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Takes a layout resource from the first MaskImageStyles.MaskImage attribute, or -1 when it is
	 * absent.
	 */
	public MaskImages(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, MaskImageStyles.MaskImage);
		this.layoutResId = a.getResourceId(0, -1);
		a.recycle();
		initViews();
	}
	
	
	/**
	 * The new layout must contain view_pager and lay_mask_text. The new pager has no adapter until
	 * the next show call.
	 */
	public void setContentView(int layoutResID) {
		removeAllViews();
		
		View layout = LayoutInflater.from(context).inflate(layoutResID, null);
		viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
		pageText = (TextView) layout.findViewById(R.id.lay_mask_text);
		
		viewPager.setOnPageChangeListener(this);
		
		addView(layout);
	}

	/**
	 * The listeners are built before any page exists, so every page created later gets them.
	 */
	private void initViews() {
		viewTapListener = createViewTapListener();   //点击监听
		longClickListener = createLongClickListener();  //长点监听
		doubleTapListener = createDoubleTapListener();
		dragChangeListener = createDragChangeListener();
		matrixChangeListener = createMatrixChangeListener();
		if (layoutResId == -1) {
			View layout = LayoutInflater.from(context).inflate(R.layout.lib_core_widget_mask_image, null);
			viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
			pageText = (TextView) layout.findViewById(R.id.lay_mask_text);
			
			viewPager.setOnPageChangeListener(this);
			
			addView(layout);
		} else {
			View layout = LayoutInflater.from(context).inflate(layoutResId, null);
			viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
			pageText = (TextView) layout.findViewById(R.id.lay_mask_text);
			
			viewPager.setOnPageChangeListener(this);
			
			addView(layout);
		}
	}

	/**
	 * An empty URL leaves the old adapter on the pager with zero pages. Visibility changes at
	 * once, without an animation.
	 */
	public void showSingleImage(final String url) {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		currentIndex = -1;
		// If setImageUrl was called earlier, this clears the caller's list.
		imageUrls.clear();
		if (adapter != null) adapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(url)) {
			imageUrls.add(url);
			adapter = new ImagesPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);
		}
	}
	
	public boolean getMaskVisibility() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Copies the URLs, then installs a new adapter and moves to position. currentIndex stays -1
	 * until the pager reports the selection.
	 */
	public void showImages(final List<String> urls, final int position) {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}

		currentIndex = -1;
		
		imageUrls.clear();
		if (adapter != null) adapter.notifyDataSetChanged();
		if (!ListUtils.isEmpty(urls)) {
			for (String url : urls) {
				imageUrls.add(url);
			}
			adapter = new ImagesPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);
		}
	}
	
	/**
	 * Keeps the caller's list itself. The adapter is notified of the change.
	 */
	public void setImageUrl(List<String> urls) {
		this.imageUrls = urls;
		if (adapter != null) adapter.notifyDataSetChanged();
	}
	
	public int getImageSize() {
		return ListUtils.getSize(imageUrls);
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Replaces every listener with this one, while addOnImageChangeListener appends.
	 */
	public void setIOnImageChangeListener(OnImagesChangeListener imageChangeListener) {
		imageChangeListeners.clear();
		imageChangeListeners.add(imageChangeListener);
	}

	public void addOnImageChangeListener(OnImagesChangeListener imageChangeListener) {
		imageChangeListeners.add(imageChangeListener);
	}

	/**
	 * Same event order as MaskImage, minus the indicator update. The direction comes from the old
	 * currentIndex, which is updated after the events. For example, going from 0 to 2 sends
	 * onImageForward(list, 2, 0), and only the final check can fire onLastPage.
	 */
	@Override
	public void onPageSelected(int position) {
		
		notifyPageSelected(position);
		
		if (currentIndex != -1 && currentIndex != position) {
			if (currentIndex < position) {
				notifyPageForward(position);
				onPageForward(position);
			} else if (currentIndex > position) {
				notifyPageBackward(position);
				onPageBackward(position);
			}
		} else if (currentIndex == -1 && position > 0) {
			notifyPageForward(position);
			onPageForward(position);
		}
		currentIndex = position;
		
		if (position == 0) {
			notifyFirstPage();
		} else if (position == getImageSize() - 1) {
			notifyLastPage();
		}
	}
	
	private void notifyFirstPage() {
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onFirstPage();
			}
		}
	}
	
	private void notifyLastPage() {
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onLastPage();
			}
		}
	}
	
	/**
	 * currentIndex is still the previous page when this runs.
	 */
	private void notifyPageForward(int position) {
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageForward(imageUrls, position, currentIndex);
			}
		}
	}
	
	public void notifyPageSelected(int position) {
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageSelected(imageUrls, position);
			}
		}
	}
	
	private void notifyPageBackward(int position) {
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageBackward(imageUrls, position, currentIndex);
			}
		}
	}

	/**
	 * Empty hooks for subclasses, run after the matching listener events.
	 */
	protected void onPageBackward(int position) {
		
	}
	
	protected void onPageForward(int position) {
		
	}

	private class ImagesPagerAdapter extends PagerAdapter {

		/**
		 * Maps each position to its photo view so that destroyItem can clear and remove it.
		 */
		private SparseArray<ImagesPhotoView> photoCache = new SparseArray<ImagesPhotoView>();
		
		@Override
		public int getItemPosition(Object object) {
			// Every notifyDataSetChanged rebuilds all live pages.
			return POSITION_NONE;
		}

		/**
		 * Builds one photo view per page, attaches the five shared listeners and starts loading
		 * the URL. It returns null when the list is empty or anything throws.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, int position) {
			try {
				
				if (getCount() > 0) {
					
					ImagesPhotoView mImageView = new ImagesPhotoView(context);
					
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					mImageView.setLayoutParams(params);
					
					mImageView.setOnViewTapListener(viewTapListener);
					mImageView.setOnLongClickListener(longClickListener);
					mImageView.setOnDoubleTapListener(doubleTapListener);
					mImageView.setOnDragChangeListener(dragChangeListener);
					mImageView.setOnMatrixChangeListener(matrixChangeListener);
					photoCache.put(position, mImageView);
					String itemUrl = imageUrls.get(position);
					ImageLoader.getInstance().displayImage(itemUrl, mImageView, ImageOptions.getDefaultOptions());
					container.addView(mImageView);
					
					return mImageView;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
            return null;
		}

		/**
		 * Looks the view up by position rather than using the object argument. A slot that is
		 * already cleared is skipped, so destroying a page twice is harmless.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			try {
				ImagesPhotoView layout = photoCache.get(position);
				if (layout != null) {
					layout.setImageBitmap(null);
					photoCache.put(position, null);
					container.removeView(layout);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getCount() {
			// Null-checked because setImageUrl stores whatever list it is given.
			return imageUrls == null ? 0 : imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View paramView, Object paramObject) {
			return paramView == paramObject;
		}
	}

	private TextView pageText;
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	/**
	 * Every non-visible value sends onHidden to each listener, and becoming visible sends nothing.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		
		for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				if (visibility != View.VISIBLE) {
					imagesChangeListener.onHidden();
				}
			}
		}
	}
	
	/**
	 * A tap does nothing by default, unlike MaskImage where it hides the overlay.
	 */
	protected PhotoViewAttacher.OnViewTapListener createViewTapListener() {
		return new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float v, float v2) {
			}
		};
	}

	/**
	 * Forwards the long press to every listener and returns true, marking the long press as
	 * consumed.
	 */
	protected View.OnLongClickListener createLongClickListener() {
		return new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				LogUtils.logDebug(LOG_TAG, "createLongClickListener onLongClick");
				if (imageChangeListeners != null) {

					for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
						if (imagesChangeListener != null) {
							imagesChangeListener.onLongClick(view);
						}
					}
				}
				return true;
			}
		};
	}
	
	/**
	 * Forwards the double tap's view to every listener. The MotionEvent is only logged.
	 */
	protected PhotoViewAttacher.OnDoubleTapListener createDoubleTapListener() {
		return new PhotoViewAttacher.OnDoubleTapListener() {
			
			@Override
			public void onDoubleTap(View view, MotionEvent event) {
				LogUtils.logDebug(LOG_TAG, "doubleTapListener onDoubleTap view=" + view + ", event=" + event);
				if (imageChangeListeners != null) {

					for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
						if (imagesChangeListener != null) {
							imagesChangeListener.onDoubleClick(view);
						}
					}
				}
			}
		};
	}
	
	/**
	 * Passes the drag offsets through unchanged to every listener.
	 */
	protected PhotoViewAttacher.OnDragChangeListener createDragChangeListener() {
		return new PhotoViewAttacher.OnDragChangeListener() {
			
			@Override
			public void onDrag(View view, float dx, float dy) {
				if (imageChangeListeners != null) {

					for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
						if (imagesChangeListener != null) {
							imagesChangeListener.onDrag(view, dx, dy);
						}
					}
				}
			}
		};
	}
	
	/**
	 * Passes the photo's new display rectangle to every listener each time its matrix changes.
	 */
	protected PhotoViewAttacher.OnMatrixChangeListener createMatrixChangeListener() {
		return new PhotoViewAttacher.OnMatrixChangeListener() {
			
			@Override
			public void onMatrixChanged(RectF rect) {
				if (imageChangeListeners != null) {

					for (OnImagesChangeListener imagesChangeListener : imageChangeListeners) {
						if (imagesChangeListener != null) {
							imagesChangeListener.onMatrixChanged(rect);
						}
					}
				}
			}
		};
	}

	/**
	 * Back while visible hides the view immediately with GONE, which sends onHidden, and consumes
	 * the key. Any other case goes to the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getVisibility() == View.VISIBLE) {
                LogUtils.logError(LOG_TAG, "MaskImage onKeyDown KEYCODE_BACK, is visible.");
                setVisibility(View.GONE);

                value = true;
            } else {
                value = super.onKeyDown(keyCode, event);
            }
        } else {
            value = super.onKeyDown(keyCode, event);
        }

        return value;
    }

	/**
	 * The forward and backward events carry the new position first and the previous index second.
	 * The last four methods come from the shared photo gesture listeners.
	 */
	public interface OnImagesChangeListener {
		void onImageSelected(List<String> paramArrayList, int paramInt);

		void onImageForward(List<String> paramArrayList, int paramInt1, int paramInt2);

		void onImageBackward(List<String> paramArrayList, int paramInt1, int paramInt2);

		void onHidden();
		
		void onFirstPage();
		
		void onLastPage();

		void onDoubleClick(View view);
		void onLongClick(View view);
		void onDrag(View view, float v, float v2);
		void onMatrixChanged(RectF rectF);
	}

	private class ImagesPhotoView extends PhotoView {

		public ImagesPhotoView(Context context) {
			super(context);
		}


	}

	
}

/*
 * Shows a list of MaskBean images as a full-screen ViewPager overlay and picks, for each page,
 * between the bean's medium and large URL based on network state and the bean's large flag.
 * showImages and showSingleImage reset the state, build a fresh MaskPagerAdapter and call
 * onPageSelected. That method toggles the original-image button, writes the "n/total" indicator
 * and sends select, forward, backward, first and last events to every registered
 * OnImageChangeListener. Pages load through Universal Image Loader with a percent overlay. A
 * button tap or a failed medium load sets the large flag and rebuilds all pages. A photo tap or
 * the back key hides the view with a scale-and-fade animation.
 */
package com.jallanex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.bean.MaskBean;
import com.jallanex.styles.MaskImageStyles;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaskImage extends FrameLayout implements ViewPager.OnPageChangeListener {

	Context context;
	/**
	 * Read each time a page is built or selected. While false, pages load the large URL and the
	 * original-image button stays hidden. setNetworkStatus only stores the value, so pages that
	 * already exist keep their URL until they are rebuilt.
	 */
	public boolean networkAvailable = false;// 当前网络状况

	private static final String LOG_TAG = "TAG";

	ViewPagerFixed viewPager;
	/**
	 * Backing list for the adapter and all listener events. The show methods clear and refill it
	 * in place, and setImageUrl replaces it with the caller's own list.
	 */
	List<MaskBean> maskBeans = new ArrayList<>();
	MaskPagerAdapter adapter;
	/**
	 * Overwritten by every page's onLoadingComplete, so it holds whichever page's bitmap finished
	 * loading last.
	 */
	private Bitmap cachedBitmap;

	private PhotoViewAttacher.OnViewTapListener viewTapListener;

	private List<OnImageChangeListener> imageChangeListeners = new ArrayList<>();

	/**
	 * -1 means no layout attribute was given, and initViews then inflates the default layout.
	 */
	private int layoutResId = -1;

	final ZoomPhotoView placeholderView = null;
	RelativeLayout originalLayout = null;
	private TextView originalButton;
	/**
	 * Position of the page the adapter built most recently.
	 */
	private int instantiatingPosition = -1;

	/**
	 * Sets the large flag on the current bean and tells the listeners about the selection again.
	 * It then notifies the adapter, and because getItemPosition returns POSITION_NONE every live
	 * page is rebuilt and the current one now requests the large URL.
	 */
	View.OnClickListener originalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Nothing has been selected yet, or the list is empty, so there is no bean to switch.
			if (maskBeans.size() == 0 || currentIndex == -1) {
				return;
			}

			MaskBean cacheBean = maskBeans.get(currentIndex);
			if (cacheBean != null) {
				cacheBean.setL(true);
				notifyPageSelected(currentIndex);
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * -1 until the first onPageSelected. It keeps the previous page while the events run so that
	 * the direction can be worked out.
	 */
	int currentIndex = -1;
	boolean loading = false;

	public MaskImage(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Reads the first attribute of MaskImageStyles.MaskImage as a layout resource, falling back to
	 * -1.
	 */
	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				MaskImageStyles.MaskImage);
		this.layoutResId = a.getResourceId(0, -1);
		a.recycle();
		initViews();
	}

	/**
	 * Replaces the inflated layout. The new layout must contain view_pager, lay_mask_text,
	 * lay_mask_ori_bt and lay_mask_ori_bt_layout, or the casts or listener setup throw. The new
	 * pager has no adapter until the next show call.
	 */
	public void setContentView(int layoutResID) {
		removeAllViews();

		View layout = LayoutInflater.from(context).inflate(layoutResID, null);
		viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
		pageIndicator = (TextView) layout.findViewById(R.id.lay_mask_text);
		originalButton = (TextView) layout.findViewById(R.id.lay_mask_ori_bt);
		originalLayout = (RelativeLayout) layout
				.findViewById(R.id.lay_mask_ori_bt_layout);

		viewPager.setOnPageChangeListener(this);
		originalLayout.setOnClickListener(originalClickListener);

		addView(layout);
	}

	/**
	 * Inflates either the default or the styled layout and wires the same four views in both
	 * branches. The tap listener is created before any page exists, so a subclass override of
	 * createViewTapListener reaches every page.
	 */
	private void initViews() {
		viewTapListener = createViewTapListener();
		
		if (layoutResId == -1) {
			View layout = LayoutInflater.from(context).inflate(
					R.layout.lib_core_widget_mask_image, null);
			viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
			pageIndicator = (TextView) layout.findViewById(R.id.lay_mask_text);
			originalButton = (TextView) layout.findViewById(R.id.lay_mask_ori_bt);
			originalLayout = (RelativeLayout) layout
					.findViewById(R.id.lay_mask_ori_bt_layout);

			viewPager.setOnPageChangeListener(this);
			originalLayout.setOnClickListener(originalClickListener);

			viewTapListener = createViewTapListener();
			addView(layout);
		} else {
			View layout = LayoutInflater.from(context).inflate(layoutResId,
					null);
			viewPager = (ViewPagerFixed) layout.findViewById(R.id.view_pager);
			pageIndicator = (TextView) layout.findViewById(R.id.lay_mask_text);
			originalButton = (TextView) layout.findViewById(R.id.lay_mask_ori_bt);
			originalLayout = (RelativeLayout) layout
					.findViewById(R.id.lay_mask_ori_bt_layout);

			viewPager.setOnPageChangeListener(this);
			originalLayout.setOnClickListener(originalClickListener);
			addView(layout);
		}
	}

	/**
	 * A bean with an empty large URL leaves the pager empty, but the show animation still runs.
	 * Otherwise the bean is forced to large, so it always shows its large image even when online.
	 */
	public void showSingleImage(final MaskBean maskBean) {
		loading = false;
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		currentIndex = -1;
		// Clearing first and notifying the old adapter makes it see zero pages before it is
		// swapped out. If setImageUrl was called earlier, this clears the caller's list.
		maskBeans.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (!TextUtils.isEmpty(maskBean.getUrl_l())) {
			maskBean.setL(true);
			maskBeans.add(maskBean);
			adapter = new MaskPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);
			// Called directly so that the indicator, the button and the listeners update for the
			// single page.
			onPageSelected(0);
			
		}
		showWithAnimation();
	}

	public boolean getMaskVisibility() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Copies the beans into the internal list, and any bean whose large image is already in the
	 * disk cache is flagged large so that it is shown instead of the medium one. position must be
	 * between 0 and size-1, because onPageSelected(position) reads maskBeans.get(position). For
	 * example, three beans with position 1 give "2/3" and a forward event with previous index -1.
	 */
	public void showImages(final List<MaskBean> urls, final int position) {
		loading = false;
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}

		currentIndex = -1;

		maskBeans.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (!ListUtils.isEmpty(urls)) {
			for (MaskBean maskBean : urls) {
				String itemUrl = maskBean.getUrl_l();
				if (isImageCached(itemUrl)) {
					// Changes the caller's bean object, not a copy.
					maskBean.setL(true);
				}
				maskBeans.add(maskBean);
			}
			adapter = new MaskPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);
			pageIndicator.setText(position + 1 + "/" + maskBeans.size());
			
			onPageSelected(position);
		}
		
		showWithAnimation();
	}

	public void setImageUrl(List<MaskBean> urls) {
		// Keeps the caller's list itself, so later changes by the caller show through. The adapter
		// is notified.
		this.maskBeans = urls;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public int getImageSize() {
		return ListUtils.getSize(maskBeans);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Drops every earlier listener and keeps only this one. addOnImageChangeListener appends
	 * instead, and adding the same listener twice delivers each event twice.
	 */
	public void setIOnImageChangeListener(OnImageChangeListener imageChangeListener) {
		imageChangeListeners.clear();
		imageChangeListeners.add(imageChangeListener);
	}

	public void addOnImageChangeListener(OnImageChangeListener imageChangeListener) {
		imageChangeListeners.add(imageChangeListener);
	}

	/**
	 * The button is shown only when online and the large image is not yet cached, and its label
	 * carries the large size parsed from getUrl_l_size. Direction events compare the position with
	 * the old currentIndex, which is updated only afterwards. For example, moving from 2 to 1
	 * sends onImageBackward(list, 1, 2), and a first selection at 3 sends onImageForward(list, 3,
	 * -1).
	 */
	@Override
	public void onPageSelected(int position) {

		MaskBean maskBean = maskBeans.get(position);
		if (networkAvailable) {

			if (!isImageCached(maskBean.getUrl_l())) {
				originalLayout.setVisibility(View.VISIBLE);
				originalButton
						.setText("查看原图("
								+ CacheUtils.formatSizeShort(NumberUtils.parseLong(maskBean.getUrl_l_size())) + ")");
			} else {
				originalLayout.setVisibility(View.GONE);
			}

		} else {
			originalLayout.setVisibility(View.GONE);
		}

		notifyPageSelected(position);
		pageIndicator.setText(position + 1 + "/" + maskBeans.size());
		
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

		// The checks use else-if, so a one-page list fires only onFirstPage and never onLastPage.
		if (position == 0) {
			notifyFirstPage();
		} else if (position == getImageSize() - 1) {
			notifyLastPage();
		}
	}

	private void notifyFirstPage() {
		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onFirstPage();
			}
		}
	}

	private void notifyLastPage() {
		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onLastPage();
			}
		}
	}

	/**
	 * currentIndex still holds the previous page at this point, so listeners get both the new
	 * position and the old one.
	 */
	private void notifyPageForward(int position) {
		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageForward(maskBeans, position, currentIndex);
			}
		}
	}

	/**
	 * Public so that the button and load-failure paths can announce the same page again after its
	 * bean changes.
	 */
	public void notifyPageSelected(int position) {
		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageSelected(maskBeans, position);
			}
		}
	}

	private void notifyPageBackward(int position) {
		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				imagesChangeListener.onImageBackward(maskBeans, position, currentIndex);
			}
		}
	}

	/**
	 * Empty hooks for subclasses, each run right after the matching listener events.
	 */
	protected void onPageBackward(int position) {

	}

	protected void onPageForward(int position) {

	}

	/**
	 * Builds a listener with the same steps as originalClickListener.
	 */
	protected View.OnClickListener createOriginalClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (maskBeans.size() == 0 || currentIndex == -1) {
					return;
				}

				MaskBean cacheBean = maskBeans.get(currentIndex);
				if (cacheBean != null) {
					cacheBean.setL(true);
					notifyPageSelected(currentIndex);
					adapter.notifyDataSetChanged();
				}

			}
		};
	}

	/**
	 * A tap on any photo starts hideWithAnimation. Subclasses can override this to change what a
	 * tap does.
	 */
	protected PhotoViewAttacher.OnViewTapListener createViewTapListener() {
		return new PhotoViewAttacher.OnViewTapListener() {
			@Override
            public void onViewTap(View view, float v, float v1) {
                hideWithAnimation();
            }
		};
	}

	class MaskPagerAdapter extends PagerAdapter {

		/**
		 * Maps each position to its page root so that destroyItem can find the photo and remove
		 * the page.
		 */
		private SparseArray<RelativeLayout> viewCache = new SparseArray<>();

		private MaskPagerAdapter() {
		}

		/**
		 * Marks every page as stale, so each notifyDataSetChanged destroys and rebuilds all live
		 * pages. A flag change takes effect through this rebuild.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		/**
		 * Builds a RelativeLayout with the photo at child 0 and a centred progress overlay at
		 * child 1, and destroyItem relies on that order. It returns null when the list is empty or
		 * anything throws.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, int position) {
			try {

				if (getCount() > 0) {
					// This one field is shared by all pages and overwritten each time a page is
					// built. Progress is drawn only while this page is the current one.
					instantiatingPosition = position;

					RelativeLayout parentView = new RelativeLayout(context);
					parentView.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT)));
					final ZoomPhotoView mImageView = new ZoomPhotoView(context);

					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					mImageView.setLayoutParams(params);
					mImageView.setOnViewTapListener(viewTapListener);

					MaskBean maskBean = maskBeans.get(position);
					String itemUrl = "";
					int size = 0;
					// Online, the bean's flag picks large or medium. Offline, the large URL is
					// always used.
					if (networkAvailable) {
						if (maskBean.isL()) {
							itemUrl = maskBean.getUrl_l();
							size = NumberUtils.parseInt(maskBean.getUrl_l_size());
						} else {
							itemUrl = maskBean.getUrl_m();
							size = NumberUtils.parseInt(maskBean.getUrl_m_size());
						}
					} else {
						itemUrl = maskBean.getUrl_l();
						size = NumberUtils.parseInt(maskBean.getUrl_l_size());
					}

					// A missing or non-positive size falls back to 512000 bytes, which keeps the
					// percent division away from zero.
					if (size <= 0) {
						size = 500 * 1024;
					}
					final int totalSize = size;

					View progressView = View.inflate(context, R.layout.view_mask_loading, null);
					ShowPercentView percentView = (ShowPercentView) progressView.findViewById(R.id.view_mask_percent_loading);
					percentView.reset();

					// Already cached images start with the overlay hidden.
					if (isImageCached(itemUrl)) {
						progressView.setVisibility(View.GONE);
					} else {
						progressView.setVisibility(View.VISIBLE);
					}

					try {
						ImageLoader.getInstance().displayImage(itemUrl,
								mImageView, ImageOptions.getDefaultOptions(), new ImageLoadingListener() {
									@Override
									public void onLoadingStarted(String s, View view) {
										progressView.setVisibility(View.VISIBLE);
									}

									@Override
									public void onLoadingFailed(String s, View view, FailReason failReason) {
										progressView.setVisibility(View.GONE);

										// Acts on the page whose load failed. If the failed URI is
										// not that bean's large URL, the bean is switched to large
										// and the pages are rebuilt while online.
										if (maskBeans.size() <= position) {
											// The list may have shrunk since this load began.
											return;
										}

										MaskBean currentBean = maskBeans.get(position);
										// A failure on the medium URL switches the bean to large.
										// A failure on the large URL itself matches s and stops
										// there, so there is no endless retry.
										if (currentBean != null && !currentBean.getUrl_l().equals(s)) {
											currentBean.setL(true);
											if (networkAvailable) {
												// Listeners are told again only when the failed page
												// is the one on screen.
												if (position == currentIndex) {
													notifyPageSelected(currentIndex);
												}
												// While online, all pages are rebuilt so that this
												// page requests its large URL.
												notifyDataSetChanged();
											}
										}
									}

									@Override
									public void onLoadingComplete(String s, View view, Bitmap bitmap) {
										progressView.setVisibility(View.GONE);
										view.setTag(s);
										cachedBitmap = bitmap;
									}

									@Override
									public void onLoadingCancelled(String s, View view) {

									}
								}, new ImageLoadingProgressListener() {
									@Override
									public void onProgressUpdate(String imageUri, View view, int current, int total) {
										// The pager also builds neighbouring pages, so only the
										// current page may draw into its overlay.
										if (position == currentIndex) {
											// The percent uses the bean's declared size, not the
											// loader's total. For example, 102400 of 204800 bytes
											// gives 0.5, and percentView receives 50.
											double percent = current * 1.0f / totalSize;
											percentView.setPercent((int) (percent * 100));
										}
									}
								});
					} catch (Exception e) {
						e.printStackTrace();
						// If the loader call itself throws, the error drawable is shown in place
						// of the image.
						mImageView.setImageResource(R.drawable.ic_error);
					}

					parentView.addView(mImageView, 0);

					RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					// -1 is RelativeLayout.TRUE, so the overlay is centred both ways.
					progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
							-1);
					progressParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
					parentView.addView(progressView, 1, progressParams);

					viewCache.put(position, parentView);
					container.addView(parentView);

					return parentView;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Clears the photo and runs recycleImage on it, then empties the cache slot and removes
		 * the page. A slot that is already null makes the lookup throw, and the exception is
		 * caught and printed.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			try {
				RelativeLayout parentLayout = viewCache.get(position);
				ZoomPhotoView mImageView = (ZoomPhotoView) parentLayout.getChildAt(0);
				if (mImageView != null) {

					mImageView.setImageBitmap(null);

					recycleImage(mImageView);
				}
				viewCache.put(position, null);
				container.removeView(parentLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public int getCount() {
			// Null-checked because setImageUrl stores whatever list it is given.
			return maskBeans == null ? 0 : maskBeans.size();
		}

		@Override
		public boolean isViewFromObject(View paramView, Object paramObject) {
			return paramView == paramObject;
		}
	}

	private TextView pageIndicator;

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Every non-visible value, including INVISIBLE from hideWithAnimation, sends onHidden to each
	 * listener. Making the view visible sends nothing.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		for (OnImageChangeListener imagesChangeListener : imageChangeListeners) {
			if (imagesChangeListener != null) {
				if (visibility != View.VISIBLE) {
					imagesChangeListener.onHidden();
				}
			}
		}
	}

	/**
	 * Grows from 1.0 to 1.3 about the view's centre (pivot type 1 is relative to self, at 0.5)
	 * while fading out over 500 ms. fillAfter keeps the faded state until onAnimationEnd sets
	 * INVISIBLE.
	 */
	public void hideWithAnimation() {
		AnimationSet animationset = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, 1,
				0.5F, 1, 0.5F);
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		animationset.addAnimation(scale);
		animationset.addAnimation(alpha);
		animationset.setDuration(500L);
		animationset.setFillAfter(true);
		animationset.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		startAnimation(animationset);
	}

	/**
	 * Grows from half size to full size about the centre and fades in over 500 ms. fillAfter is
	 * false, so no transform remains afterwards.
	 */
	public void showWithAnimation() {
		AnimationSet animationset = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1,
				0.5F, 1, 0.5F);
		AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
		animationset.addAnimation(scale);
		animationset.addAnimation(alpha);
		animationset.setDuration(500L);
		animationset.setFillAfter(false);
		animationset.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		startAnimation(animationset);
	}


	/**
	 * Back while visible is consumed and starts the hide animation. Any other key, or back while
	 * hidden, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getVisibility() == View.VISIBLE) {
				Log.i(LOG_TAG, "MaskImage onKeyDown KEYCODE_BACK, is visible.");
				hideWithAnimation();

				value = true;
			} else {
				value = super.onKeyDown(keyCode, event);
			}
		} else {
			value = super.onKeyDown(keyCode, event);
		}

		return value;
	}

	private OnMaskClickListener maskClickListener = null;

	public void setOnMaskImageChangeListener(OnMaskClickListener listener) {
		this.maskClickListener = listener;
	}

	/**
	 * In the forward and backward events, the first int is the new position and the second is the
	 * previous index, which is -1 on the first selection.
	 */
	public interface OnImageChangeListener {
		void onImageSelected(List<MaskBean> paramArrayList, int paramInt);

		void onImageForward(List<MaskBean> paramArrayList, int paramInt1, int paramInt2);

		void onImageBackward(List<MaskBean> paramArrayList, int paramInt1, int paramInt2);

		void onHidden();

		void onFirstPage();

		void onLastPage();
	}

	public interface OnMaskClickListener {
		void onMaskClick(MaskBean maskBeans, int position);
	}

	private class ZoomPhotoView extends PhotoView {

		public ZoomPhotoView(Context context) {
			super(context);
		}

	}

	/**
	 * Looks only in the loader's disk cache and counts a hit only when the file exists there.
	 */
	public boolean isImageCached(String url) {
		File cacheImage = ImageLoader.getInstance().getDiskCache().get(url);
		return (cacheImage != null && cacheImage.exists());
	}

	/**
	 * Recycles the bitmap behind a BitmapDrawable unless it is already recycled, then requests
	 * garbage collection. A recycled bitmap can no longer be drawn by anything that still
	 * references it.
	 */
	public void recycleImage(ImageView imageView) {
		if (null != imageView) {
			Drawable d = imageView.getDrawable();
			if (null != d) {
				if (d instanceof BitmapDrawable) {
					Bitmap bm = ((BitmapDrawable) d).getBitmap();
					if (null != bm && !bm.isRecycled()) {
						bm.recycle();
					}
				}
			}

			System.gc();
		}
	}

	/**
	 * Stores the flag only. It takes effect at the next page build or selection.
	 */
	public void setNetworkStatus(boolean connect) {
		networkAvailable = connect;
	}

}

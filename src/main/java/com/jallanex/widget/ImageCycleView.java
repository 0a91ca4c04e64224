/*
 * Endless image carousel: a ViewPager fed by CycleAdapter, a row of dot indicators, and a Handler
 * task that moves one page every 6000 ms. setImageResources builds the dots and adapter, opens at
 * page 1 and starts the timer. For two or more images the adapter adds a copy of the last image in
 * front and of the first at the end. When a copy page is selected, onPageSelected stores the
 * matching real page in currentPage, and onPageScrollStateChanged jumps there once scrolling
 * stops. The timer task and the page listener share currentPage, and imageCount gates every timer
 * call.
 */
package com.jallanex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.recyclerviewtest.recycler.DensityUtils;
import com.jallanex.R;
import com.jallanex.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>Description: 自定义无限图片轮播控制类</p> 		 
 */
public class ImageCycleView extends LinearLayout {
	private Context context;
	/** 是否采用内存缓存** */
	private boolean memoryCache = false;
	
	/**图片轮播点样式  1：banner_dian样式  其他：cicle_banner_dian样式*/
	public int style = 1;

	/** 图片轮播视图 **/
	ViewPager pager = null;

	/** 滚动图片视图适配 **/
	private CycleAdapter adapter;

	/** 图片轮播点视图 **/
	private ViewGroup dotContainer;
	
	/** 图片轮播点 **/
	private ImageView dotView = null;
	
	/** 图片轮播点列表 **/
	ImageView[] dots = null;

	/** 轮播间隔时间，单位毫秒 **/
	private static final int AUTO_SCROLL_INTERVAL = 6000;
	
	/** 当前轮播页 **/
	int currentPage = 1;

	/** 轮播图片数量 **/
	private int imageCount;

	/** 滑动停止后是否需要重新定位到当前页 **/
	private boolean needsReset;
	
	/**
	 * Created on the constructing thread, so autoScrollTask runs on that thread's looper, normally
	 * the UI thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * This constructor inflates the layout through the two-argument constructor.
	 */
	public ImageCycleView(Context context) {
		this(context, null);
	}
	
	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// The inflated ad_cycle_view must contain adv_pager and viewGroup, since both are looked
		// up right after and used by every later call.
		inflater.inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// DOWN, UP and CANCEL restart the 6 s countdown. Every other action removes it, and
				// onPageScrollStateChanged also restarts it after a reset. Returning false lets the
				// pager still handle the touch.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// 开始图片滚动
					startAutoScroll();
					break;
				default:
					// 停止图片滚动
					stopAutoScroll();
					break;
				}
				return false;
			}
		});
		dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
	}
	
	/**
	 * 装填图片数据
	 * @param imageList
	 * @param imageCycleListener
	 * @param style 轮播点样式 1：banner_dian样式  其他：cicle_banner_dian样式
	 */
	public void setImageResources(ArrayList<String> imageList,ImageCycleListener imageCycleListener,int style) {
		// style is stored before createDots, which reads it. A null list only clears the old dots,
		// and leaves the pager, count and timer as they were.
		this.style = style;
		// 清除所有子视图
		dotContainer.removeAllViews();
		// 图片广告数量
		if(imageList!=null){
			imageCount = imageList.size();
			// 设置轮播点
			createDots();
			// 显示图片的轮播
			adapter = new CycleAdapter(context, imageList, imageCycleListener);
			pager.setAdapter(adapter);
			// With padding, page 1 holds the first real image, because page 0 is the copy of the
			// last.
			pager.setCurrentItem(1);
			adapter.notifyDataSetChanged();
			// Does nothing for fewer than two images, so a single image never moves.
			startAutoScroll();
		}
	}
	
	private void createDots(){
		// No dots are created for fewer than two images.
		if(imageCount>1){
			dots  = new ImageView[imageCount];		
			for (int i = 0; i < imageCount; i++) {
				dotView = new ImageView(context);
				dotView.setScaleType(ImageView.ScaleType.CENTER);
				// Each dot is 8 dp square, but the 30 left margin is raw pixels.
				int dip = DensityUtils.dipToPx(context, 8);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip,dip);
				lp.leftMargin = 30;
				dotView.setLayoutParams(lp);
				dots[i] = dotView;
				// The first dot starts focused, matching page 1 where the pager opens.
				if (i == 0) {
					if(style == 1){
						dots[i].setBackgroundResource(R.drawable.banner_dian_focus);
					}else {
						dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_focus);
					}
				} else {
					if(style == 1){
						dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
					}else {
						dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_blur);
					}
				}
				dotContainer.addView(dots[i]);
			}
		}
	}
	
	/**
	 * 开始轮播(手动控制自动轮播与否，便于资源控制)
	 */
	public void resume() {
		startAutoScroll();
	}

	/**
	 * 暂停轮播
	 *(手动控制自动轮播与否，便于资源控制)
	 */
	public void pause() {
		stopAutoScroll();
	}

	/**
	 * 开始轮播图切换
	 */
	final void startAutoScroll() {
		if (imageCount > 1) {
			// Removing any pending run first means repeated calls, one per touch for example,
			// never stack two timers; each call restarts the full 6000 ms countdown.
			stopAutoScroll();
			handler.postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
		}
	}

	/**
	 * 停止轮播图切换
	 */
	final void stopAutoScroll() {
		if(imageCount > 1){
			handler.removeCallbacks(autoScrollTask);
		}
	}

	/** 图片自动轮播Task **/
	private Runnable autoScrollTask = new Runnable() {
		public void run() {
			synchronized (pager) {
				// Starts from the page actually shown, so a manual swipe since the last run is
				// respected.
				currentPage = pager.getCurrentItem();
				currentPage++;
				// The wrap compares against the padded adapter count, so the copy pages are
				// reached and onPageSelected maps them back to real pages.
				if (currentPage >= adapter.getCount()) {
					currentPage = 0;
				}
				pager.setCurrentItem(currentPage);//设置当前页  有动画效果
				// 不是第一个轮播点
				if (imageCount >= 1) {
					setImageBackground(currentPage - 1);
				}
				// The task reposts itself, so one startAutoScroll keeps the carousel moving until
				// stopAutoScroll removes it.
				handler.postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
			}
		}
	};

	/**
	 * 适配器
	 */
	class CycleAdapter extends PagerAdapter {
		/**
		 * Page views by padded position, stored so destroyItem can find the view that
		 * instantiateItem created.
		 */
		private SparseArray<RelativeLayout> layouts = new SparseArray<RelativeLayout>();
		private ArrayList<String> images = new ArrayList<String>();
		private Context context;
		ImageCycleListener listener;
		/**
		 * Size of the caller's list before padding; the click mapping and onPageSelected use it.
		 */
		int realCount;

		public CycleAdapter(Context context, ArrayList<String> imageList,ImageCycleListener cycleListener) {
			this.context = context;
			if(imageList!=null){
				this.realCount = imageList.size();
				images.addAll(imageList);
				// Example: [A, B, C] becomes [C, A, B, C, A], five pages; a single image stays
				// unpadded, so getCount is 1.
				if(imageList.size() > 1){
					String image = imageList.get(0);
					images.add(0,imageList.get(imageList.size() - 1));
					images.add(image);
				}
			}
			this.listener = cycleListener;
		}

		@Override
		public int getCount() {
			return images.size();
		}
		
		public int getRealCount(){
			return realCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			RelativeLayout relativeLayout = new RelativeLayout(context);
			ViewGroup.LayoutParams rllp = new ViewGroup.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT
					));
			relativeLayout.setLayoutParams(rllp);
			relativeLayout.setBackgroundColor(Color.WHITE);
			// position indexes the padded list. The click reports the index into the caller's list,
			// so A on page 1 and on its copy both report 0.
			final String imageUrl = images.get(position);
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			);
			imageView.setLayoutParams(llp);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			// A 68 x 68 px spinner centred over the image; jb_loading must be an AnimationDrawable
			// or the cast below throws.
			ImageView loading = new ImageView(context);
			loading.setScaleType(ImageView.ScaleType.CENTER);
			LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
					68,
					68
			);  
			loading.setLayoutParams(llp1);
			loading.setBackgroundResource(R.drawable.jb_loading);
			final AnimationDrawable ad = (AnimationDrawable) loading.getBackground();

			//判断是否有图片缓存
			if(isCached(imageUrl)){
				loading.setVisibility(View.GONE);
			}else{
				loading.setVisibility(View.VISIBLE);
				ad.start();
			}

			DisplayImageOptions imageOptions = memoryCache ? ImageOptions.memoryCacheOptions() : ImageOptions.noMemoryCacheOptions();
			try {
				ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						ad.stop();
						loading.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						ad.stop();
						loading.setVisibility(View.GONE);
					}
				});
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						// For page 0, the copy of C in [C, A, B, C, A], this gives (0 - 1 + 3) % 3
						// = 2, the index of C; with one image position is passed as is.
						listener.onItemClick(realCount > 1 ? (position - 1 + realCount) % realCount : position,paramView);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				imageView.setImageResource(R.drawable.ic_error);
			}
			// Index 0 is the image and index 1 the spinner; destroyItem relies on getChildAt(0)
			// being the image.
			relativeLayout.addView(imageView, 0);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
			);
			rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);  
			rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);   
			relativeLayout.addView(loading, 1,rlp);     
			layouts.put(position, relativeLayout);
			container.addView(relativeLayout);
			return relativeLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			try {
				// Uses the stored view rather than obj, clears its image, drops the stored entry
				// and removes the page.
				RelativeLayout reLayout = layouts.get(position);
				ImageView imageView = (ImageView) reLayout.getChildAt(0);
				if(imageView != null){
					imageView.setImageBitmap(null);
					recycleImage(imageView);
				}
				layouts.put(position, null);
				container.removeView(reLayout);
			} catch (Exception e) {
				container.removeView(layouts.get(position));
				System.gc();
				e.printStackTrace();
			}
		}

		@Override
		public int getItemPosition(Object object) { // 返回POSITION_NONE，数据刷新时重建所有页面
			return POSITION_NONE;
		}
	}
	
	/**
	 * 是否有图片缓存
	 * @param uri
	 * @return
	 */
	public boolean isCached(String uri ){
		// Only Universal Image Loader's disk cache is consulted; a cache entry whose file no
		// longer exists counts as not cached.
		ImageLoader imageLoader = ImageLoader.getInstance();
		File file = imageLoader.getDiskCache().get(uri);		
		return file != null && file.exists();
	}

	/**
	 * 设置选中的tip的背景
	 * 
	 * @param selectItem
	 */
	public void setImageBackground(int selectItem) {
		// -1 is what currentPage - 1 gives for page 0, and it is ignored, as is any call before
		// dots exist.
		if(selectItem == -1 ) return;
		if(dots == null) return;
		// Focuses the chosen dot, then blurs every other one; selectItem must be below
		// dots.length.
		if(style == 1){
			dots[selectItem].setBackgroundResource(R.drawable.banner_dian_focus);
		}else{
			dots[selectItem].setBackgroundResource(R.drawable.cicle_banner_dian_focus);
		}
		for (int i = 0; i < dots.length; i++) {
			if (selectItem != i) {
				if(style == 1){
					dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
				}else{
					dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_blur);
				}
			}
		}
	}
		
	public void recycleImage(ImageView imageView){
		  if (imageView != null) {
			  Drawable drawable = imageView.getDrawable();  
              // Recycles only a BitmapDrawable's bitmap that is not already recycled.
              if (drawable != null && drawable instanceof BitmapDrawable) {  
            	  Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                  if (bmp != null && !bmp.isRecycled()) {  
                      bmp.recycle();  
                  }  
              } 
              System.gc();
          }
	}
	
	/**
	 * ViewPage滑动监听类
	 *
	 */
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {
		// 当滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int state) {
			// The jump waits for idle so the animated scroll onto the copy page finishes. With
			// smooth scroll off it then swaps to the identical real page without visible movement,
			// and startAutoScroll restarts the countdown.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (needsReset) {
					needsReset = false;
					pager.setCurrentItem(currentPage, false);
					startAutoScroll();
				}
			}
		}

		// 当滑动时调用
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 当有新的页面被选中时调用
		@Override
		public void onPageSelected(int position) {
			// True only for two or more images, whose list carries the two copy pages.
			if (adapter.getCount() - 2 > 1) {
				needsReset = true;
				// With [C, A, B, C, A] (realCount 3): position 0 maps to 3 (C), position 4 maps to
				// 1 (A), and positions 1 to 3 stay.
				if(position < 1){
					currentPage = adapter.getRealCount();
				}else if(position > adapter.getRealCount()){
					currentPage = 1;
				}else {
					currentPage = position;
				}
				setImageBackground(currentPage - 1);//第一个真实数据小标为0  第二个真实数据下标为1
			}
		}
	}
	
	/**
	 * 轮播控件的监听事件
	 *
	 */
	public interface ImageCycleListener{
		/** 
		 * 单击图片事件 
		 */
		void onItemClick(int position,View paramView);
		
		void onImageLoad(String imageUrl,ImageView imageView);
	}
	
	/**
	 * Read when each page is created, so it affects only pages instantiated after the call.
	 */
	public void setMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
    }
}

package com.jallanex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.orders.SaveIndexBean;
import com.jallanex.bean.utils.OrderListBean;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.PhotoView;
import com.jallanex.widget.ViewPagerFixed;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
	RelativeLayout topLayout;
	private ViewPagerFixed viewPager;
	TextView pageIndicator;
	private GalleryPagerAdapter galleryAdapter;

	private List<SaveIndexBean> saveIndexBeans;
	private Button deleteButton;
	private final String imagePathKey = "image_path";
	private final int limit = 200;
	private final String galleryImageKey = "gallery_image";
	private Context context2;
	/**
	 * Index that onDelete removes and the indicator shows; it starts at 0.
	 */
	int currentPosition = 0;
	ArrayList<String> imagePaths = null;
	private String targetId =""; //标记当前页面显示那个图片
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_zoom_activity);
		initData();
	}
	
	public void onBack(View v) {
		// The result carries whatever paths remain after deletions.
		setResult(Activity.RESULT_OK, buildResultIntent());
		finish();
	}
	
	public void onDelete(View v) {
		// Deleting the only image ends the screen with an empty list. Otherwise the current entry
		// is removed and the indicator updated: 5 images at index 2 show 3/4 after removal.
		if (!ListUtils.isEmpty(imagePaths)) {
			if(imagePaths.size() == 1){
				imagePaths.clear();
				galleryAdapter.notifyDataSetChanged();
				setResult(Activity.RESULT_OK, buildResultIntent());
				finish();
			}else{
				imagePaths.remove(currentPosition);
				// notifyDataSetChanged takes effect because getItemPosition returns POSITION_NONE,
				// which makes the pager rebuild every page.
				galleryAdapter.notifyDataSetChanged();
				pageIndicator.setText((currentPosition +1 )+ "/" + imagePaths.size());
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK, buildResultIntent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
		context2 = this;
		this.pageIndicator = (TextView) findViewById(R.id.image_zoom_page_list);
		intent = this.getIntent();
		if(intent != null && intent.getExtras() != null){
			saveIndexBeans = ((OrderListBean)intent.getExtras().getSerializable(imagePathKey)).getList();
			this.imagePaths = new ArrayList<String>();
			for (int i = 0; i < saveIndexBeans.size(); i++) {
				// Entries with a null or empty img are skipped, so imagePaths can be shorter than
				// saveIndexBeans.
				if(saveIndexBeans.get(i).getImg() != null && !"".equals(saveIndexBeans.get(i).getImg())){
					imagePaths.add(saveIndexBeans.get(i).getImg());
				}
			}
			viewPager = (ViewPagerFixed) findViewById(R.id.image_zoom_viewpage);
			viewPager.setOnPageChangeListener(pageChangeListener);
			viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
			this.galleryAdapter = new GalleryPagerAdapter();
			viewPager.setAdapter(galleryAdapter);
			targetId = intent.getStringExtra("ID");
			int targetIndex = 0;
			// The last path contained in the ID string wins, and with no match the pager opens at
			// 0. For paths a.jpg and b.jpg and ID x/b.jpg, targetIndex is 1 and the indicator
			// reads 2/2.
			for (int i = 0; i < imagePaths.size(); i++) {
				if (targetId.contains(imagePaths.get(i)))
					targetIndex = i;
			}
			viewPager.setCurrentItem(targetIndex);
			pageIndicator.setText((targetIndex + 1) + "/" + imagePaths.size());
		}else{
			ToastUtils.show(this, "发生未知错误,请您稍后再试!");
		}
	}

	@Override
	public void initView() {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image loader's memory cache and requests a collection once the pages are
		// gone.
		getImageLoader().clearMemoryCache();
		System.gc();
	}

	public Intent buildResultIntent() {
		Intent resultIntent = new Intent();
		resultIntent.putStringArrayListExtra(galleryImageKey, imagePaths);
		return resultIntent;
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public void recycleImage(ImageView iv) {
		if (iv == null)
			return;
		Drawable d = iv.getDrawable();

		if (d != null && d instanceof BitmapDrawable) {
			Bitmap bm = ((BitmapDrawable) d).getBitmap();

			// The view is cleared before its bitmap is recycled, and the isRecycled check keeps
			// one bitmap from being recycled twice.
			if (bm != null && !bm.isRecycled()) {
				iv.setImageBitmap(null);
				bm.recycle();

			}
		}
		System.gc();
	}

	class GalleryPagerAdapter extends PagerAdapter {
		/**
		 * Page views keyed by position, so destroyItem can find and recycle the view created for
		 * that position.
		 */
		private SparseArray<PhotoView> photoViews = new SparseArray<PhotoView>();
		
		@Override
		public int getCount() {
			// A null or empty list gives zero pages.
			return ListUtils.isEmpty(imagePaths) ? 0 : imagePaths.size();
		}

        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }  
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				if (photoViews.get(position) != null) {
					PhotoView child = photoViews.get(position);
					if (child != null) {
						child.setImageBitmap(null);
						recycleImage(child);
						// The slot is nulled so a later lookup for this position finds nothing to
						// recycle.
						photoViews.put(position, null);
						container.removeView(child);
					}
				}
			} catch (Exception e) {
				// Any failure while recycling only leads to a collection request.
				System.gc();
			}
		}
		
		@Override
		public void finishUpdate(View p0) {
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			PhotoView view = null;
			try {
				// context2 is the activity itself, set in initData before the adapter is created.
				view = new PhotoView(context2);
				view.setBackgroundColor(0xFF000000);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				ImageViewAware viewAware = new ImageViewAware(view,false);
				getImageLoader().displayImage("file://" + imagePaths.get(position),viewAware,ImageOptions.getPhotoOptions());
				// The view itself is the page object, which isViewFromObject compares by identity.
				photoViews.put(position, view);
				((ViewPagerFixed) container).addView(view, 0);
			} catch (Exception e) {
				// On any failure the memory cache is cleared and a fixed drawable resource is
				// shown instead.
				clearMemoryCache();
				displayImage(view,"drawable://2130837903",ImageOptions.getPhotoOptions());
			}
			return view;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}

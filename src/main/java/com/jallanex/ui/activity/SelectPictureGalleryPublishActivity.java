/*
 * Shows a set of local image paths in a swipeable full-screen pager, either to pick pictures
 * (select_mode) or to review and remove them (preview_mode). Both modes read and change the static
 * SelectPicturePublishActivity.selectedPaths list, so the calling screen sees every change.
 * position tracks the current page and is the index that onCheck and onDelete act on. Submitting
 * compresses every selected file into the gallery directory, and the Handler then closes the
 * dialog or the screen according to the message code it receives. Every view is built in initView
 * before initData wires it up.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lubanlibrary.ImageCompressor;
import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.PhotoView;
import com.jallanex.widget.ViewPagerFixed;
import com.jallanex.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SelectPictureGalleryPublishActivity extends BaseActivity {

	/**
	 * Upper limit on selected pictures, default 1; onCheck refuses additions beyond it and the
	 * submit label shows it.
	 */
	private int maxSize = 1;
	/**
	 * Denominator text for the first page counter only; later counters use pathList.size().
	 */
	private String count = "";
	/**
	 * readIntent sets this to 1 when extras exist but carry no "index".
	 */
	private int index = 0;
	private ViewPagerFixed viewPager;
	ArrayList<String> pathList = null;
	String mode = "";// select_mode，preview_mode两种
	/**
	 * Current page index, kept up to date by onPageSelected.
	 */
	int position = 0;
	String cameraType = "";
	TextView pageListText;
	private TextView titleText, submitText;
	private RelativeLayout actionLayout;
	private ImageView deleteButton;
	ImageView checkButton;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Turned off when a submit starts, so later taps on the button do nothing.
	 */
	boolean canSubmit = true;
	volatile int uploadedCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture_gallery);
		readIntent();
		initView();
		initData();
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			maxSize = intent.getIntExtra("maxSize", 1);
			count = intent.getStringExtra("count");
			pathList = intent.getStringArrayListExtra("pathData");
			index = intent.getIntExtra("index", 1);
			mode = intent.getStringExtra("mode");
			cameraType = intent.getStringExtra("cameraType");
		}
	}

	@Override
	public void initView() {
		viewPager = (ViewPagerFixed) findViewById(R.id.image_zoom_viewpage);
		pageListText = (TextView) findViewById(R.id.image_zoom_page_list);
		titleText = (TextView) findViewById(R.id.image_zoom_page_title_text);
		actionLayout = (RelativeLayout) findViewById(R.id.image_zoom_page_action_layout);
		submitText = (TextView) findViewById(R.id.image_zoom_submit_tv);

		deleteButton = (ImageView) findViewById(R.id.image_zoom_page_delete);
		checkButton = (ImageView) findViewById(R.id.image_zoom_page_check);

		// progressDialog is inherited; submit shows it and the handler dismisses it.
		progressDialog = new LoadingDialog(context);
	}

	@Override
	public void initData() {

		refreshSubmitState();

		// mode must be non-null here. Select mode hides delete and keeps the check mark from
		// taking focus; preview mode hides the check mark.
		if (mode.equals("select_mode")) {
			deleteButton.setVisibility(View.GONE);
			checkButton.setFocusable(false);
			checkButton.setFocusableInTouchMode(false);
		} else {
			checkButton.setVisibility(View.GONE);
		}

		actionLayout.setOnClickListener(actionClickListener);
		titleText.setText("返回相册");
		pagerAdapter = new PhotoPagerAdapter();
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(
				R.dimen.ui_10_dip));
		viewPager.setCurrentItem(index);
		// One page is kept on each side, which limits how many decoded images the pager holds.
		viewPager.setOffscreenPageLimit(1);

		// Page 0 is already current, so selecting it fires no onPageSelected and the first path's
		// check state must be set by hand. Otherwise the listener runs, and the counter is then
		// rewritten with count as its denominator.
		if (index == 0) {
			pageListText.setText((index + 1) + " / " + count);
			boolean selected = SelectPicturePublishActivity.selectedPaths
					.contains(pathList.get(0));
			checkButton.setSelected(selected);
		} else {
			pageListText.setText((index + 1) + " / " + count);
		}

	}

	public void onBack(View view) {
		setResult(200);
		finish();
	}

	public void onSubmit(View view) {
		submit();
	}

	/**
	 * With one path, position is forced to 0. Only the first selected path found inside the
	 * current item is removed from the shared list. In preview mode the item also leaves pathList
	 * and the pager is rebuilt; an emptied list closes the screen with result 200. Example:
	 * pathList [a, b, c] at position 0 leaves b showing with the counter "1 / 2".
	 */
	public void onDelete() {
		if (pathList.size() == 1) {
			position = 0;
		}
		String item = pathList.get(position);
		ArrayList<String> selectedPaths = SelectPicturePublishActivity.selectedPaths;
		// 删除已选图片
		if (!ListUtils.isEmpty(selectedPaths)) {
			for (int i = 0; i < selectedPaths.size(); i++) {
				if (item.contains(selectedPaths.get(i))) {
					SelectPicturePublishActivity.selectedPaths.remove(i);
					if (mode.equals("preview_mode")) {
						pathList.remove(position);
						if (ListUtils.isEmpty(pathList)) {
							pagerAdapter.notifyDataSetChanged();
							setResult(200);
							finish();
							return;
						}
						// Clearing the views and resetting the adapter, together with
						// POSITION_NONE, rebuilds every page from the shortened list.
						viewPager.removeAllViews();
						viewPager.setAdapter(pagerAdapter);
						pagerAdapter.notifyDataSetChanged();
						viewPager.setCurrentItem(position);
						refreshSubmitState();
						if (pathList.size() == 1) {
							pageListText.setText("1 / 1");
						} else {
							pageListText.setText((position + 1) + " / "
									+ pathList.size());
						}
					}
					break;
				}
			}
		}
	}

	public void onCheck() {
		String item = pathList.get(position);
		boolean selected = SelectPicturePublishActivity.selectedPaths
				.contains(pathList.get(position));
		if (selected) {
			// 从已选删除
			onDelete();
			checkButton.setSelected(false);
		} else {
			// 添加进已选
			if (!selected
					&& SelectPicturePublishActivity.selectedPaths.size() + 1 > maxSize) {
				ToastUtils.showToast(context, "最多选择" + maxSize + "张");
				return;
			}
			SelectPicturePublishActivity.selectedPaths.add(item);
			checkButton.setSelected(true);
		}
		refreshSubmitState();
	}

	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result 200 like onBack, and the event still goes on to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(200);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		// Drops the image loader's in-memory bitmaps when the screen goes away.
		getImageLoader().clearMemoryCache();
		super.onDestroy();
	}

	// 选择模式下切换选中状态，预览模式下删除当前图片
	View.OnClickListener actionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mode.equals("select_mode")) {
				onCheck();
			} else {
				onDelete();
			}
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int i) {
			pageListText.setText((i + 1) + " / " + pathList.size());
			position = i;
			String item = pathList.get(i);

			/** 判断是否被选 **/
			if (ListUtils.getSize(SelectPicturePublishActivity.selectedPaths) > 0) {
				ArrayList<String> paths = SelectPicturePublishActivity.selectedPaths;
				// The mark ends at the last comparison made. Example: for selected [x, y] and item
				// y, j=0 gives false and j=1 gives true, which stops the loop; with no match the
				// mark ends false.
				for (int j = 0; j < paths.size(); j++) {
					boolean contains = paths.get(j).contains(item);
					checkButton.setSelected(contains);
					if (contains) {
						break;
					}
				}
			} else {
				checkButton.setSelected(false);
			}

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private void refreshSubmitState() {
		// The local count shadows the field and gives labels such as "完成 2/3".
		int count = ListUtils
				.getSize(SelectPicturePublishActivity.selectedPaths);
		submitText.setText("完成 " + count + "/" + maxSize);
		if (mode.equals("select_mode")) {
			if (count == 0) {
				submitText.setEnabled(false);
				submitText.setBackgroundResource(R.color.Transparent);
			} else {
				submitText.setEnabled(true);
				submitText
						.setBackgroundResource(R.drawable.shape_select_pictrue_submit);
			}
		} else {
			submitText
					.setBackgroundResource(R.drawable.shape_select_pictrue_submit);
		}
	}

	/**
	 * Built with the default constructor while the activity is created, so messages are handled on
	 * the main thread and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 200 means success. msg.obj is the text shown. Code 0 (sent once every picture is
			// compressed) only closes the loading dialog, while 3 and 4 close the screen.
			case 200:
				ToastUtils.showToast(context, msg.obj + "");
				setResult(200);
				finish();
				break;

			case 0:
				progressDialog.dismiss();
				break;

			case 3:

				progressDialog.dismiss();
				ToastUtils.showToast(context, "图片上传失败");
				finish();
				break;

			case 4:
				progressDialog.dismiss();
				ToastUtils.showToast(context, "图片上传失败");
				finish();
				break;

			default:
				break;
			}
		}
	};

	class PhotoPagerAdapter extends PagerAdapter {

		/**
		 * Live page views keyed by position, so destroyItem can find and free each page's bitmap.
		 */
		private SparseArray<PhotoView> pageViews = new SparseArray<PhotoView>();

		public int getCount() {
			return pathList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged recreate all pages, which
			// keeps positions correct after a deletion.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Clears the page's image, recycles its bitmap, drops its slot and detaches it; any
			// failure forces a GC and is rethrown as a RuntimeException.
			try {
				if (pageViews.get(position) != null) {
					PhotoView view = pageViews.get(position);
					if (view != null) {
						view.setImageBitmap(null);
						recycleImage(view);
						pageViews.put(position, null);
						container.removeView(view);
					}
				}
			} catch (Exception e) {
				// 强行调用一次gc回收
				System.gc();
				throw new RuntimeException("vieapge 回收 error");
			}

		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView imageView = null;

			try {
				imageView = new PhotoView(context);
				String imageUri = "file://" + pathList.get(position);
				displayImage(imageView, imageUri,
						ImageOptions.getGalleryOptions());
				imageView.setBackgroundColor(0xff000000);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				pageViews.put(position, imageView);
				((ViewPagerFixed) container).addView(imageView, 0);
			} catch (Exception e) {
				// After a failure the memory cache is cleared and a bundled drawable is shown with
				// fallback options.
				clearMemoryCache();
				displayImage(
						imageView,
						"drawable://2130837903",
						ImageOptions.getFallbackOptions());
			}

			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the PhotoView itself, so identity is the match.
			return view == obj;
		}
	}

	// 选择提交按钮（完成）
	@SuppressLint("SimpleDateFormat")
	public void submit() {
		// An empty selection only shows a toast and leaves canSubmit on, so the user can try
		// again.
		if (canSubmit) {
			ArrayList<String> selectedPaths = SelectPicturePublishActivity.selectedPaths;
			if (ListUtils.isEmpty(selectedPaths)) {
				ToastUtils.showToast(context, "您还没有选择图片");
			} else {
				progressDialog.show();
				canSubmit = false;
				final String dirNameString = getGalleryDir();
				// One raw list is shared by the listeners of all selected files.
				final ArrayList requests = new ArrayList<>();

				File dir = new File(dirNameString);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				for (int i = 0; i < selectedPaths.size(); i++) {
					File takePhotoFile = new File(selectedPaths.get(i));
					// Each selected file is compressed into the gallery directory with a 2000 by
					// 2000 size limit, and its GalleryCompressListener gets this activity, the
					// shared list and the selection.
					ImageCompressor
							.getInstance()
							.init(getApplicationContext(),
									dir.getAbsolutePath())
							.setMaxSize(2000, 2000)
							.load(takePhotoFile)
							.setCompressOptions(3, 85, 0)
							.setCompressListener(new GalleryCompressListener(this, requests,
									selectedPaths)).start();
				}

			}
		}
	}

	public static String getGalleryDir() {
		// The trailing separator lets callers append a file name directly.
		return AppUtils.getStoragePath() + "gallery"
				+ File.separator;
	}

	/**
	 * Only a BitmapDrawable whose bitmap is not yet recycled is freed; a GC is requested for any
	 * non-null view.
	 */
	public void recycleImage(ImageView v) {
		if (v != null) {
			Drawable d = v.getDrawable();
			if (d != null && d instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) d).getBitmap();
				if (b != null && !b.isRecycled()) {
					b.recycle();
				}
			}
			System.gc();
		}
	}

}

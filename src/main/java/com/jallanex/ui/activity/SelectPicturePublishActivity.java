/*
 * Picture picker that lists every image in the device media store, grouped by folder, in a grid
 * that starts with two fixed tiles, and lets the user pick up to maxNum paths. The picks live in
 * the static selectedPaths list, which the grid, the preview screen launched by onPreview and the
 * camera result all read and write; onDestroy clears it and sets it to null, so readers recreate
 * it when null. onCreate reads the extras and builds the image loader options, then initData wires
 * the views and runs the single media-store scan. Confirming, or returning from the camera, hands
 * the selection to compressImages, which compresses each path into the gallery directory behind a
 * loading dialog.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lubanlibrary.ImageCompressor;
import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SelectPicturePublishActivity extends BaseActivity {
	public static final String EXTRA_MAX_NUM = "intent_max_num";
	public static final String EXTRA_SELECTED_PICTURE = "intent_selected_picture";
	/**
	 * Request code for the capture intent; the preview screen uses 200 instead, and
	 * onActivityResult tells the two apart by this value.
	 */
	private static final int REQUEST_CODE_CAMERA = 520;
	/**
	 * Static, so it outlives this instance and is shared with the preview screen; code reading it
	 * checks for null first because onDestroy sets it to null.
	 */
	public static ArrayList<String> selectedPaths = new ArrayList<String>();// 已选文件
	/**
	 * Pseudo-folder holding every scanned image; it is the first entry in directories and the
	 * folder shown at start.
	 */
	private DirectoryItem allDirectory;
	/**
	 * Folder whose photos back the grid; the folder list puts its check mark on the entry that is
	 * this same reference.
	 */
	DirectoryItem currentDirectory; // 当前显示的图片
	TextView previewButton; // 预览
	LoadingDialog loadingDialog; // 加载图片对话框
	Button selectButton; // 相册列表
	TextView okButton; // 完成按钮
	ListView dirListView;
	Context context3;
	private GridView gridView;
	PhotoGridAdapter photoAdapter;
	private DirListAdapter deAdapter; // 文件夹
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;// 图片展示配置
	private ContentResolver contentResolver;

	int maxNum = 1;
	/**
	 * Maps a folder's absolute path to its index in directories, and is used only while
	 * loadLocalImages scans; it is set to null when the scan ends.
	 */
	private HashMap<String, Integer> dirIndexMap = new HashMap<String, Integer>();
	ArrayList<DirectoryItem> directories = new ArrayList<DirectoryItem>();
	private String cameraImagePath = null;
	String cameraType = ""; // 拍照类型
	/**
	 * Cleared by compressImages before it launches work, so a second tap on 完成 during compression
	 * starts nothing new.
	 */
	boolean canSubmit = true; // 可否提交压缩，防止重复提交;

	class ImageItem {
		String path;

		public ImageItem(String path) {
			this.path = path;
		}
	}

	/**
	 * One folder entry: its path, a display name cut from that path, the first image seen (used as
	 * the cover) and its images in scan order.
	 */
	class DirectoryItem {
		private String path;
		private String coverPath;
		private String name;
		public List<ImageItem> photos = new ArrayList<ImageItem>();

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;

			// The name keeps the leading slash: "/storage/DCIM/Camera" gives "/Camera", and
			// "/所有图片" stays "/所有图片".
			int lastIndex = this.path.lastIndexOf("/");
			this.name = this.path.substring(lastIndex);
		}

		public String getCoverPath() {
			return coverPath;
		}

		public void setCoverPath(String coverPath) {
			this.coverPath = coverPath;
		}

		public String getName() {
			return name;
		}
	}

	Handler handler = new PublishDismissHandler(this);
	volatile int pendingTasks = 0;

	/**
	 * Without extras, maxNum stays 1 and cameraType stays empty; with extras, maxNum defaults to 1
	 * and an empty cameraType becomes "continuous_type", which onPreview passes on.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			maxNum = intent.getIntExtra(EXTRA_MAX_NUM, 1);
			cameraType = intent.getStringExtra("cameraType");
			if (StringUtils.isEmpty(cameraType)) {
				cameraType = "continuous_type";
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_picture);
		context3 = this;
		readIntentExtras();
		contentResolver = getContentResolver();

		imageLoader = ImageLoader.getInstance();
		// Memory cache only, no disk cache; RGB_565 uses 2 bytes per pixel instead of 4, and
		// IN_SAMPLE_INT decodes at an integer sample factor, which keeps the many grid thumbnails
		// small.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // 加载时显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(10)
				.handler(new Handler())
				.build();
		loadingDialog = new LoadingDialog(context);
		initData();
	}

	/**
	 * Toggles the folder list: a visible list slides out; a hidden one is made visible, slid in,
	 * and refreshed so its check mark follows currentDirectory.
	 */
	public void select(View v) {

		if (dirListView.getVisibility() == View.VISIBLE) {
			hideDirList();
		} else {
			dirListView.setVisibility(View.VISIBLE);
			showDirList();
			deAdapter.notifyDataSetChanged();
		}

	}

	public void showDirList() {
		// Slides in from one full height of its own below its place (Y delta 1.0 to 0.0) over 200
		// ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(200);
		dirListView.startAnimation(translateAnimation);
	}

	public void hideDirList() {
		// The reverse of showDirList, sliding down by one height of its own;
		// DirHideAnimationListener receives the animation's events.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(200);
		dirListView.startAnimation(translateAnimation);
		translateAnimation
				.setAnimationListener(new DirHideAnimationListener(this));
	}

	/**
	 * 点击确定
	 * 
	 * @param v
	 */
	public void ok(View v) {
		compressImages();
	}

	@Override
	public void initData() {
		// A previous picker's onDestroy may have set the shared list to null, so it is recreated
		// here before anything reads its size.
		if (SelectPicturePublishActivity.selectedPaths == null) {
			SelectPicturePublishActivity.selectedPaths = new ArrayList<String>();
		}
		int count = maxNum;
		allDirectory = new DirectoryItem();
		allDirectory.setPath("/所有图片");
		currentDirectory = allDirectory;
		// Added first, so the all-images pseudo-folder sits at index 0 of the folder list.
		directories.add(allDirectory);

		okButton = (TextView) findViewById(R.id.btn_ok);
		selectButton = (Button) findViewById(R.id.btn_select);
		// Shows the current selection count over max. updateOkButton then disables the button if
		// nothing is selected.
		okButton.setText("完成 " + selectedPaths.size() + "/" + count);
		updateOkButton();
		previewButton = (TextView) findViewById(R.id.btn_select_preview);
		gridView = (GridView) findViewById(R.id.gridview);
		photoAdapter = new PhotoGridAdapter();
		gridView.setAdapter(photoAdapter);
		gridView.setOnItemClickListener(new PublishItemClickListener(this));
		dirListView = (ListView) findViewById(R.id.listview);
		deAdapter = new DirListAdapter();
		dirListView.setAdapter(deAdapter);
		dirListView.setOnItemClickListener(new FolderItemClickListener(this));
		// The scan fills allDirectory and the folder list before the preview button is shown or
		// hidden for the current selection.
		loadLocalImages();
		if (ListUtils.isEmpty(selectedPaths)) {
			previewButton.setVisibility(View.GONE);
		} else {
			previewButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getImageLoader().clearMemoryCache();
	}

	/**
	 * Opens the preview screen on the current selection from index 0, with request code 200, which
	 * onActivityResult checks.
	 */
	public void onPreview(View v) {
		Intent i = new Intent(context3,
				SelectPictureGalleryPublishActivity.class);
		i.putExtra("maxSize", maxNum);
		i.putExtra("count", "" + selectedPaths.size());
		i.putExtra("index", 0);
		i.putExtra("pathData", selectedPaths);
		i.putExtra("mode", "preview_mode");
		i.putExtra("cameraType", cameraType);
		startActivityForResult(i, 200);
	}

	protected void openCamera() {
		// Refuses when one more picture would exceed maxNum: with maxNum 1 and one path selected,
		// 1 + 1 > 1 shows the toast.
		if (selectedPaths.size() + 1 > maxNum) {
			ToastUtils.show(context3, "最多选择" + maxNum + "张");
			return;
		}
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri takenPhotoUri = createCameraImageUri();
		// With EXTRA_OUTPUT the camera writes to this file; its path was kept in cameraImagePath,
		// and onActivityResult takes the picture from there.
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takenPhotoUri);
		startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
	}

	protected void gotoPublish() {
		finishByClassName("com.jallanex.ui.activity.PublishInformationActivity");
		startActivity(new Intent(context, ShortVideoMainActivity.class));
		finish();
	}

	@SuppressLint("SimpleDateFormat")
	protected Uri createCameraImageUri() {
		Uri fileUri = null;
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Night");
		// Returns null when the Pictures/Night directory is missing and cannot be created.
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				LogUtils.logDebug("MyCameraApp",
						"failed to create directory");
				return null;
			}
		}
		// The file name is "IMG_" plus the capture time as yyyyMMdd_HHmmss, so two captures in the
		// same second get the same name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ "IMG_" + timeStamp + ".jpg");
		cameraImagePath = mediaFile.getAbsolutePath();
		fileUri = Uri.fromFile(mediaFile);
		return fileUri;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 200 from the preview screen means the selection may have changed, so the
		// grid, the count text, the preview button and the 完成 button are refreshed.
		if (requestCode == 200 && resultCode == 200) {
			photoAdapter.notifyDataSetChanged();
			okButton.setText("完成 " + selectedPaths.size() + "/" + maxNum);
			if (ListUtils.isEmpty(selectedPaths)) {
				previewButton.setVisibility(View.GONE);
			} else {
				previewButton.setVisibility(View.VISIBLE);
			}
			updateOkButton();
		}
		// RESULT_OK from the preview screen passes its data straight up to this activity's caller
		// and closes the picker.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
		// A successful capture replaces the whole selection with the new photo and starts
		// compression at once.
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
			if (!StringUtils.isEmpty(cameraImagePath)) {
				selectedPaths.clear();
				selectedPaths.add(cameraImagePath);
				compressImages();
			}
		}
	}

	@Override
	public void back(View v) {
		onBackPressed();
	}

	/**
	 * 本地图片 加载Image
	 */
	private void loadLocalImages() {
		// Asks only for the file path column, newest first, so every folder lists its images
		// newest first and its cover, the first image seen, is its newest.
		Cursor c = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.Media.DATA }, "", null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c.moveToFirst()) {
			int index_data = c
					.getColumnIndex(MediaStore.Images.Media.DATA);

			do {
				String path = c.getString(index_data);
				File file = new File(path);
				// Rows whose file no longer exists are logged and skipped; continue inside a
				// do-while still runs moveToNext.
				if (file == null || !file.exists()) {
					LogUtils.logError("获得缩略图的损坏的路径    " + path);
					continue;
				}
				// Each existing image goes into allDirectory and also into its parent folder's
				// entry, so it appears in two lists.
				allDirectory.photos.add(new ImageItem(path));
				File parentFile = new File(path).getParentFile();
				if (parentFile == null) {
					continue;
				}
				String dirPath = parentFile.getAbsolutePath();
				DirectoryItem directory;
				if (!dirIndexMap.containsKey(dirPath)) {
					directory = new DirectoryItem();
					directory.setPath(dirPath);
					directory.setCoverPath(path);
					directories.add(directory);
					// The entry was just appended, so indexOf returns the last index, which the
					// map keeps for later rows from the same folder.
					dirIndexMap.put(dirPath, directories.indexOf(directory));
				} else {
					directory = directories.get(dirIndexMap.get(dirPath));
				}
				directory.photos.add(new ImageItem(path));

			} while (c.moveToNext());
		}
		c.close();
		dirIndexMap = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties and drops the shared selection, so the next picker starts with none selected.
		imageLoader.clearMemoryCache();
		if (selectedPaths != null) {
			selectedPaths.clear();
			selectedPaths = null;
		}
		System.gc();
	}

	/**
	 * Enabled, with the submit background, only when at least one path is selected; otherwise
	 * disabled and transparent.
	 */
	final void updateOkButton() {
		if (ListUtils.size(selectedPaths) == 0) {
			okButton.setEnabled(false);
			okButton.setBackgroundResource(R.color.Transparent);
		} else {
			okButton.setEnabled(true);
			okButton
					.setBackgroundResource(R.drawable.shape_select_pictrue_submit);
		}
	}

	@Override
	public void initView() {
	}

	class PhotoGridAdapter extends BaseAdapter {
		final SelectPicturePublishActivity activity = SelectPicturePublishActivity.this;

		@Override
		public int getCount() {
			// Two fixed tiles come first: position 0 shows the camera drawable, position 1 the
			// video drawable, and a position p of 2 or more shows photos.get(p - 2); three photos
			// give 5 cells, and position 4 shows photos[2].
			return (currentDirectory.photos.size() + 2);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			PhotoViewHolder photoHolder = null;
			if (convertView == null) {
				convertView = View.inflate(context3,
						R.layout.grid_item_picture, null);
				photoHolder = new PhotoViewHolder();
				photoHolder.thumbView = (ImageView) convertView
						.findViewById(R.id.iv);
				photoHolder.checkView = (ImageView) convertView
						.findViewById(R.id.check);
				photoHolder.checkLayout = (RelativeLayout) convertView
						.findViewById(R.id.layout_check);
				convertView.setTag(photoHolder);
			} else {
				photoHolder = (PhotoViewHolder) convertView.getTag();
			}
			if (position == 0) {
				photoHolder.checkView.setVisibility(View.INVISIBLE);
				// setImageResource(0) and a null bitmap drop whatever a recycled photo cell was
				// showing before the tile drawable is set.
				photoHolder.thumbView.setImageResource(0);
				photoHolder.thumbView.setImageBitmap(null);
				photoHolder.thumbView
						.setImageResource(R.drawable.pickphotos_to_camera_normal);
			} else if (position == 1) {
				photoHolder.checkView.setVisibility(View.INVISIBLE);
				photoHolder.thumbView.setImageResource(0);
				photoHolder.thumbView.setImageBitmap(null);
				photoHolder.thumbView
						.setImageResource(R.drawable.pickphotos_to_video_normal);
			} else {
				// Unfocusable children leave the click on the grid cell itself to the grid's item
				// listener.
				photoHolder.checkLayout.setFocusable(false);
				photoHolder.checkView.setFocusable(false);
				photoHolder.checkView.setVisibility(View.VISIBLE);
				final ImageItem item = currentDirectory.photos.get(position - 2);
				imageLoader.displayImage("file://" + item.path,
						photoHolder.thumbView, displayOptions);
				if (SelectPicturePublishActivity.selectedPaths == null) {
					SelectPicturePublishActivity.selectedPaths = new ArrayList<String>();
				}
				if (item != null && item.path != null) {
					// The check state is read from selectedPaths on every bind, so a recycled cell
					// never keeps another photo's mark; PictureSelectClickListener gets this
					// cell's check view and item.
					boolean isChecked = SelectPicturePublishActivity.selectedPaths
							.contains(item.path);
					final ImageView checkView = photoHolder.checkView;
					photoHolder.checkLayout
							.setOnClickListener(new PictureSelectClickListener(
									this, checkView, item));
					photoHolder.checkView.setSelected(isChecked);
				} else {
					updateOkButton();
					photoHolder.checkView.setSelected(false);
				}
			}
			return convertView;
		}
	}

	class PhotoViewHolder {
		ImageView thumbView;
		ImageView checkView;
		RelativeLayout checkLayout; // 点击选中区域
	}

	public static String getGalleryDir() {
		return AppUtils.getRootDir() + "gallery" + File.separator;
	}

	class DirListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return directories.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DirViewHolder dirViewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(context3, R.layout.list_dir_item,
						null);
				dirViewHolder = new DirViewHolder();
				dirViewHolder.thumbView = (ImageView) convertView
						.findViewById(R.id.id_dir_item_image);
				dirViewHolder.nameView = (TextView) convertView
						.findViewById(R.id.id_dir_item_name);
				dirViewHolder.countView = (TextView) convertView
						.findViewById(R.id.id_dir_item_count);
				dirViewHolder.checkView = (ImageView) convertView
						.findViewById(R.id.choose);
				convertView.setTag(dirViewHolder);
			} else {
				dirViewHolder = (DirViewHolder) convertView.getTag();
			}
			// The cover comes from the first image found in that folder, and the count shows the
			// folder's image total followed by 张.
			final DirectoryItem item = directories.get(position);
			imageLoader.displayImage("file://" + item.getCoverPath(),
					dirViewHolder.thumbView, displayOptions);

			dirViewHolder.countView.setText(item.photos.size() + "张");
			dirViewHolder.nameView.setText(item.getName());
			// Reference comparison: only the entry that is currentDirectory shows the check mark.
			dirViewHolder.checkView
					.setVisibility((currentDirectory == item) ? View.VISIBLE
							: View.GONE);
			return convertView;
		}

	}

	class DirViewHolder {
		ImageView thumbView;
		ImageView checkView;
		TextView nameView;
		TextView countView;
	}

	// 删除多张文件
	public void deleteFiles(ArrayList<String> paths) {
		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				File file = new File(paths.get(i));
				file.delete();
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void compressImages() {
		if (canSubmit) {
			loadingDialog.show();
			canSubmit = false;
			// Output goes to the gallery folder under AppUtils.getRootDir(), which is created
			// first if it does not exist.
			String outPutDir = getGalleryDir();
			final ArrayList<String> compresses = new ArrayList<>();
			File toPath = new File(outPutDir);
			if (!toPath.exists()) {
				toPath.mkdirs();
			}
			// One compression job is launched for each selected path, limited to 2000×2000 and
			// writing into the gallery directory; all jobs share the compresses list through their
			// PublishCompressListener.
			for (int i = 0; i < selectedPaths.size(); i++) {
				File file = new File(selectedPaths.get(i));
				ImageCompressor
						.get()
						.with(getApplicationContext(),
								toPath.getAbsolutePath())
						.setMaxSize(2000, 2000)
						.load(file)
						.setCompressOptions(3,
								85,
								0)
						.setListener(new PublishCompressListener(this, compresses))
						.launch();
			}
		}
	}
}

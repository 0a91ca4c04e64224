package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.lubanlibrary.ImageCompressor;
import com.jallanex.R;
import com.jallanex.adapter.PublishThumbAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.PhotoPickerDialog;
import com.jallanex.widget.dialog.UploadProgressDialog;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishInformationActivity extends BaseActivity{
	
	/**
	 * Holds "file://" plus each path in pickedPaths, at the same index. removeImage and
	 * addGalleryResult remove from both lists by index, so the two must stay in step.
	 */
	List<String> imagePaths = null;
	/**
	 * Absolute path of the file the camera is told to write, set by createCameraImageUri; it must
	 * be non-empty before a request 520 result triggers compression.
	 */
	private String cameraImagePath = "";
	
	
	LinearLayout titleRightLayout;		//发布区最上角
	ArrayList<String> pickedPaths;		//选择的图片地址
	
	private String moduleName = "PublishInformationActivity";
	
	private EditText contentEdit;					//发布正文
	private GridView gridView;					//图片集
	
	/**
	 * Kept as strings and sent as they are; onSubmit resets an empty value back to "0".
	 */
	String latitude = "0";
	String longitude = "0";
	
	PublishThumbAdapter thumbAdapter;
	
	
	String inputText = "";
	
	/**
	 * Sent unchanged with each post; onSubmit replaces an empty value with "{}".
	 */
	String extraJson = "{}";
	
	Handler handler = new PublishHandler(this);
	
	int counter = 0;
	int locationRetryCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_publish_info);
		
		// Must run before initView, whose loop reads pickedPaths without a null check.
		readIntentExtras();
		
		// initData looks up the views and builds the adapter that initView then wires together, so
		// these two calls keep this order.
		initData();
		initView();
	}

	
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if(intent != null && intent.getExtras() != null) {
			// getStringArrayListExtra returns null when "path" is absent, which the check below
			// turns into an empty list.
			pickedPaths = intent.getStringArrayListExtra("path");
		}
		if(pickedPaths == null) {
			pickedPaths = new ArrayList<String>();
		}
	}
	
	@Override
	public void initData() {
		uploadDialog = new UploadProgressDialog(context);
		
		imagePaths = new ArrayList<String>();
		titleRightLayout = (LinearLayout) findView(R.id.publish_title_right_layout);
		
		contentEdit = (EditText) findView(R.id.pulish_info_edit);
		gridView = (GridView) findView(R.id.pulish_info_grid);
		
		thumbAdapter = new PublishThumbAdapter(context);
	}
	
	@Override
	public void initView() {
		
		contentEdit.addTextChangedListener(textWatcher);
		gridView.setOnItemClickListener(itemClickListener);
		
		thumbAdapter.setListener(thumbCallback);
		gridView.setAdapter(thumbAdapter);
		thumbAdapter.setItems(imagePaths);
		
		for(int i = 0; i < pickedPaths.size(); i++) {
			// The "file://" prefix is removed again in onSubmit before upload.
			imagePaths.add("file://" + pickedPaths.get(i));
		}
		
		
		// This only builds the client and its options; nothing is started until onResume calls
		// startLocation.
		initLocation();
	}
	
	TextWatcher textWatcher = new PublishTextWatcher(this);
	
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Runs on every resume, so the submit area is re-evaluated after returning from the picker
		// or the camera.
		updateTitleRightVisibility();
		
		// firstResume makes startLocation run once per activity instance; the non-single, 3000 ms
		// interval option set in initLocation keeps it reporting after that.
		if(firstResume)
		{
			startLocation();
			
			firstResume = false;
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////// -- 下面为界面交互事件
	/////////////////////////////////////////////////////////////////////////////////////////////////
	
	private String getInputText() {
		return contentEdit.getText().toString().trim();
	}
	
	//监听确定发布动作
	public void onSubmit(View view) {
		if(!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		// This local shadows the inputText field, so the text sent is read fresh from the edit
		// box.
		String inputText = getInputText();
		
		if(StringUtils.isEmpty(extraJson)) {
			extraJson = "{}";
		}
		
		if(StringUtils.isEmpty(latitude)) {
			latitude = "0";
		}
		
		if(StringUtils.isEmpty(longitude)) {
			longitude = "0";
		}
		
		// Newlines become the literal text chr(13); for example "a\nb" is sent as "achr(13)b".
		inputText = inputText.replaceAll("\n", "chr(13)");
		
		ArrayList<String> response_paths = new ArrayList<String>();
		for(int i =0; i<imagePaths.size(); i++) {
			response_paths.add(imagePaths.get(i).replaceAll("file://", ""));
		}
		
		// Longitude is passed before latitude to match the parameter order of submitPublish.
		submitPublish("0", inputText, "1", response_paths, longitude, latitude, extraJson);
	}
	
	
	
	//监听图片选择动作
	AdapterView.OnItemClickListener itemClickListener = new GalleryItemClickListener(this);
	
	
	//监听结尾的叉号删除操作
	ViewItemCallback<String>  thumbCallback = new PublishResultCallback(this);
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////// -- 下面为本页面消息处理实现
	/////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	
	boolean canCompress = true;
	/**
	 * 压缩图片
	 * */
	@SuppressLint("SimpleDateFormat") 
	public void compressImage(String imagePath) {
		
		// canCompress lets only one compression start at a time. Within this method it is reset to
		// true only on the missing-file branch.
		if(canCompress){
			
			progressDialog.show();
			
			canCompress = false;
			// Compressed output goes to getGalleryDir(), which is created on first use.
			File file = new File(getGalleryDir());
			if (!file.exists()) {
				file.mkdirs();
			}
			
			File origin = new File(imagePath);
			
			// A missing source file ends the attempt with the progress dialog closed and the gate
			// reopened.
			if(!origin.exists()){
				
				ToastUtils.show(context, "拍照失败,请您重新操作!");
				progressDialog.dismiss();
				canCompress = true;
				return;
			}
			
			ImageCompressor.getInstance()
			.with(getApplicationContext(), file.getAbsolutePath())
			.setMaxSize(2000,2000)
			.load(origin)
			.setCompressOptions(3,85,0)
			.setCompressListener(new ImageCompressListener(this)).launch();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////// -- 下面为逻辑函数处理
	/////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * 移除指定位置且地址相符的图片
	 * */
	void removeImage(int position, String path) {
		// An image is removed only when the entry at position still equals path, so a position
		// whose entry no longer matches changes nothing. pickedPaths loses the same index so the
		// two lists stay in step.
		if(position >= 0 && !ListUtils.isEmpty(imagePaths) && imagePaths.size() > position && path != null) {
			if(imagePaths.get(position) != null && imagePaths.get(position).equals(path)) {
				imagePaths.remove(position);
				pickedPaths.remove(position);
				thumbAdapter.notifyDataSetChanged();
			}
			updateTitleRightVisibility();
		}
	}
	
	
	/**
	 * 显示选择窗口
	 * @param id
	 * */
	void showImageChooser(int id) {
		// Without a connection only a toast is shown, and the chooser does not open.
		if(!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		
		int fg = R.drawable.conversation_options_camera;
		int fc = R.drawable.conversation_options_secretfile;
		
		int[] icons = new int[]{ fg, fc };
		String[] labels = new String[]{ "照相", "相册" };
		
		// The icon and label arrays are parallel by index: entry 0 is the camera and entry 1 is
		// the album.
		PhotoPickerDialog.show( context, "选择宝贝", icons, labels, new PickerChoiceListener(this));
		
	}
	
	
	
	UploadProgressDialog uploadDialog;
	//提交发布动应
	private void submitPublish(String type, String content, String ispub,
			List<String> fileList, String longitude, String latitude, String extrajson) {
		
		//直接禁止再次提交
		titleRightLayout.setEnabled(false);
		
		uploadDialog.show();
		uploadDialog.setProgress(0.0F);
		
		// addFeed takes latitude before longitude, the reverse of this method's parameters, and it
		// also receives moduleName.
		MomentsApi.addFeed(context, type, content, ispub, fileList,
				moduleName, latitude, longitude,
				extrajson, new PublishUploadCallback(this));
		
	}
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 101 can only remove images; a result without extras is ignored whatever its
		// result code.
		if(requestCode == 101){
			
			if(data == null || data.getExtras() == null) {
				return;
			}
			addGalleryResult(data);
			
		}
		// Request 520 comes from openCamera. The photo is read from cameraImagePath rather than
		// from data, because the camera was given that file as EXTRA_OUTPUT.
		if(requestCode == 520 && resultCode == RESULT_OK && !StringUtils.isEmpty(cameraImagePath)) {
			
			if(imagePaths == null){
				imagePaths = new ArrayList<String>();
			}
			
			if(pickedPaths == null) {
				pickedPaths = new ArrayList<String>();
			}
			compressImage(cameraImagePath);
			
		}
		
		// Request 103 comes from openGallery and appends the chosen paths.
		if(requestCode == 103) {
			
			if(resultCode == RESULT_OK && data != null && data.getExtras() != null ) {
				appendPickedPaths(data);
			}
		}

	}
	
	
	private void addGalleryResult(Intent data) {
		ArrayList<String> result = data.getStringArrayListExtra("gallery_image");
		// Only a returned list shorter than imagePaths removes anything; one of a different,
		// larger size just refreshes the submit area.
		if(result != null && result.size() != imagePaths.size()) {
			
			if(ListUtils.getSize(result) < imagePaths.size()) {
				List<Integer> deletes = new ArrayList<Integer>();
				
				for(int i = 0; i < imagePaths.size(); i++) {
					String imagePath = imagePaths.get(i);
					boolean findMatch = true;
					for(int j = 0; j<result.size(); j++) {
						if(imagePath.contains(result.get(j))) {
							findMatch = false;
							break;
						}
					}
					if(findMatch) {
						deletes.add(i);
					}
				}
				
				// Indexes are removed from highest to lowest so the earlier ones stay valid. Each
				// removed image's file is also deleted from disk, and pickedPaths loses the same
				// index when it is long enough.
				for(int i = deletes.size() - 1; i> -1; i--) {
					int index = deletes.get(i);
					if(imagePaths.size() > index) {
						String file = imagePaths.get(index);
						file = file.replaceAll("file://", "");
						deleteImageFile(file);

						imagePaths.remove(index);
						if(!ListUtils.isEmpty(pickedPaths) && pickedPaths.size() > index) {
							pickedPaths.remove(index);
						}
					}
					if(i == 0) {
						break;
					}
				}
				thumbAdapter.notifyDataSetChanged();
			}
			updateTitleRightVisibility();
		}
		
	}
	
	
	/**
	 * Appends each returned path to both lists, prefixed in imagePaths, then refreshes the grid
	 * and the submit area even when nothing came back.
	 */
	private void appendPickedPaths(Intent data) {
		ArrayList<String> arrayList = data.getStringArrayListExtra("path");
		
		if(!ListUtils.isEmpty(arrayList)) {
			
		    if(imagePaths == null) {
		    	imagePaths = new ArrayList<String>();
		    }
			if(pickedPaths == null) {
				pickedPaths = new ArrayList<String>();
			}
			for(int i = 0; i< arrayList.size(); i++) {
				imagePaths.add("file://"+arrayList.get(i));
				pickedPaths.add(arrayList.get(i));
			}
		}
		thumbAdapter.notifyDataSetChanged();
		updateTitleRightVisibility();
	}
	
	
	protected void openGallery() {
		// Asks the picker for the remaining slots out of 9; with 3 images already present it
		// passes 6.
		int style = 9 - ListUtils.getSize(imagePaths);
		Intent intent = new Intent(context, SelectPicturePublishActivity.class);
		intent.putExtra("cameraType", "single_type");
		intent.putExtra("intent_max_num", style);
		startActivityForResult(intent, 103);

	}
	
	
	protected void openCamera() {
		// The camera writes to the file from createCameraImageUri, and onActivityResult reads it
		// back through cameraImagePath.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		Uri photoUri = createCameraImageUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, 520);
	}
	
	@SuppressLint("SimpleDateFormat") 
	protected Uri createCameraImageUri() {
	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_PICTURES), "Night");

	    // Create the storage directory if it does not exist
	    Uri uri = null;
	    // If the directory cannot be created, null is returned and cameraImagePath keeps its
	    // previous value.
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	            LogUtils.logDebug("MyCameraApp", "failed to create directory");
	            return uri;
	        }
	    }

	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        cameraImagePath = mediaFile.getAbsolutePath();
        uri = Uri.fromFile(mediaFile);
	    return uri;
	}
	
	
	
	
	
	/////////////////////////////////////////
	//   下面为处理软件生命周期函数，结束后退出操作
	/////////////////////////////////////////////
	
	/**
	 * 监听返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed and replaced by the exit confirmation; every other key gets the default
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog(this);
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * 监听左上返回
	 * */
	@Override
	public void back(View view) {
		showExitDialog(this);
	}
	
	
	/**
	 * 显示退出确认框
	 * */
	public void showExitDialog(Context context) {
		// Confirm goes to ExitConfirmListener and cancel to PublishDialogDismissListener, both
		// given the dialog. The dialog can also be dismissed with back or by touching outside it.
		AnimDialog dialog = new AnimDialog(this, 3);
		dialog.setTitleText("是否离开当前页面");
		dialog.setContentText("离开后本页面内容将不保留");
		dialog.setConfirmText("离开");
		dialog.setCancelText("取消");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		dialog.setConfirmClickListener(new ExitConfirmListener(this, dialog));
		dialog.setCancelClickListener(new PublishDialogDismissListener(this, dialog));
		dialog.show();
	}
	
	
	/**
	 * 删除图片文件
	 * @param path 图片地址
	 * */
	public void deleteImageFile(String path) {
		
		//删除文件
		if(path != null) {
			// Only an existing file is logged and deleted; a null path does nothing.
			File file = new File(path);
			if(file != null && file.exists()) {
				LogUtils.logError("正在删除photo "+ file.getPath());
				file.delete();
			}
		}
	}
	
	
	
	private boolean firstResume = true;
	
	/**
	 * 图片压缩输出目录
	 */

	public static String getGalleryDir(){
		// The path ends with a separator, so it names a directory and can be used as a prefix.
		return AppUtils.getRootDir() + "gallery" + File.separator;
	}
	
	
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	
	//声明定位初始化
	public void initLocation(){
		//初始化client
		locationClient = new AMapLocationClient(getApplicationContext());
		//设置定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
		//是否只定位一次
		locationOption.setOnceLocation(false);
		//使用GPS先
		locationOption.setGpsFirst(true);
		//需要返回地址描述
		locationOption.setNeedAddress(true);
		//设置定位间隔,单位毫秒
		locationOption.setInterval(3000);
	}
	
	//启动定位
	public void startLocation(){
		// Depends on initLocation having set locationClient and locationOption; onResume only
		// reaches here after initView has run it.
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		
		LogUtils.logError("IOP", "启动定位");
	}
	
	//停止定位
	public void stopLocation(){
		// The null check means nothing happens if the client was never created.
		if(locationClient != null)
			locationClient.stopLocation();
	}

	AMapLocationListener locationListener = new PublishLocationListener(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating location updates when the activity is destroyed.
		stopLocation();
	}
	
	
	
	
	//将标题底下的提交可操作区域显示出来
	
	public void updateTitleRightVisibility() {
		if(titleRightLayout != null) {
			
			// The area is hidden only when inputText holds nothing but spaces and there are no
			// images. For example, "  " with an empty list hides it, while "a" or one image shows
			// it. Only the GONE and VISIBLE states are switched.
			if(StringUtils.isEmpty(inputText.trim().replaceAll(" ", ""))&& ListUtils.isEmpty(imagePaths))
			{
				if(titleRightLayout.getVisibility() == View.VISIBLE) {
					titleRightLayout.setVisibility(View.GONE);
				}
				
			} else {
				if(titleRightLayout.getVisibility() == View.GONE) {
					titleRightLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	//删除已经拍摄过的照片
	public void deletePhotoFiles() {
		// Deletes every bare path in pickedPaths from disk, including entries that came from the
		// launching intent.
		if(pickedPaths != null) {
			for(int i = 0; i< pickedPaths.size();i++) {
				File file = new File(pickedPaths.get(i));
				file.delete();
			}
		}
	}
	
}

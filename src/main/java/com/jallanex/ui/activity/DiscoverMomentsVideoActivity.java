/*
 * Plays a product video with the ijk player, taking a TreasuryDetilasBean from the intent.
 * onCreate reads the bean, finds the views, then setupVideo shows the cover and picks a start URL
 * and resolution name, and setupPlayer attaches the path and listeners to the IjkVideoView without
 * starting it. playVideo starts playback on Wi-Fi, or first asks in a dialog on mobile data. A
 * popup built from the bean lists every available resolution and switches the stream path, and
 * resolutionName is what getTvDefinition reports. The player pauses in onPause, may resume in
 * onRestart, and is released in onDestroy.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jallanex.R;
import com.jallanex.adapter.VideoResolutionAdapter;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.orders.VideoResolutionInfo;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.content.RecentMediaStorage;
import tv.danmaku.ijk.media.example.fragments.TracksFragment;
import tv.danmaku.ijk.media.example.widget.media.AndroidMediaController;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class DiscoverMomentsVideoActivity extends BaseActivity implements
		BaseActivity.NetworkStateListener, TracksFragment.ITrackHolder,
		AndroidMediaController.MediaOrientation, IjkVideoView.MediaInfoListener {
	
	
	/**
	 * Rebuilt each time showPopupWindow opens; holds the popup's resolutions ordered from low to
	 * high.
	 */
	@SuppressLint("NewApi")
	List <VideoResolutionInfo> resolutions ;
	ImageView errorView;
	ImageView blackView ;
	ImageView playIconView;
	PopupWindow resolutionPopup;
	private Uri videoUri;
	ImageView coverView;
	String videoUrl;
	AndroidMediaController mediaController;// 进度条，全屏
	IjkVideoView videoView;// 播放器
	LinearLayout centerLayout;
	ProgressBar progressBar;
	/**
	 * Package-visible and read in OnMediaInfoBufferingStart to decide whether buffering on mobile
	 * data pauses and asks again; this class itself never assigns it.
	 */
	boolean mobileWarningShown;

	int resolutionIndex = 0;
	/**
	 * Label of the current resolution; stays "" when setupVideo finds none of its four
	 * resolutions, and changes when the popup selection changes.
	 */
	private String resolutionName = "";
 	
	private TreasuryDetilasBean treasuryBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discover_moments_video);
		// The bean must be read before setupVideo uses it, and initData finds the views that
		// setupVideo and playVideo touch.
		readIntent();
		initData();
		setupVideo();
	}

	@Override
	public void initData() {
		
		errorView = (ImageView) findView(R.id.image_view_error);
		blackView = (ImageView) findView(R.id.image_view_black);
		playIconView = (ImageView) findView(R.id.iv_icon_video_play);
		coverView = (ImageView) findView(R.id.imageView1);
		
		
	}

	@Override
	public void initView() {

		
	}

	private void readIntent() {
		Intent intent = getIntent();
		if ((null != intent )&&(null != intent.getExtras())) {
			// Without the "treasuryDetilasBean" extra this stays null, and setupVideo then only
			// shows a message.
			treasuryBean = (TreasuryDetilasBean) intent
					.getSerializableExtra("treasuryDetilasBean");
		}else{
			Toast.makeText(context, "没有获取到视频信息", Toast.LENGTH_SHORT).show();
		}
	}

	protected void setupVideo() {

		// With no bean the player is never set up, so videoView stays null; onPause, releasePlayer
		// and the track methods check for that.
		if (treasuryBean == null) {
			Toast.makeText(context, "没有获取到视频信息", Toast.LENGTH_SHORT).show();
		}else{
			coverView = (ImageView)findViewById(R.id.imageView1);
			getImageLoader().displayImage(AppConfig.IMAGE_HOST + treasuryBean.getProddetail().getMedia().getCover().getM(),coverView, ImageOptions.getDisplayOptions());
			// Starts at the highest of 480P, 360P, 288P and 144P present; 720P and 1080P are never
			// the starting choice. For media with only 360P and 720P, playback begins at 360P.
			// Every branch also needs video_standard, because the name is read from it.
			if (treasuryBean.getProddetail().getMedia().getD480P() != null && treasuryBean.getVideo_standard() !=null) {
				this.videoUrl = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD480P().getUrl();
				resolutionName = treasuryBean.getVideo_standard().getD480P().getName();
			}else if(treasuryBean.getProddetail().getMedia().getD360P()!= null && treasuryBean.getVideo_standard() !=null){
				this.videoUrl = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD360P().getUrl();
				resolutionName = treasuryBean.getVideo_standard().getD360P().getName();
			}else if(treasuryBean.getProddetail().getMedia().getD288P() != null && treasuryBean.getVideo_standard() !=null){
				this.videoUrl = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD288P().getUrl();
				resolutionName = treasuryBean.getVideo_standard().getD288P().getName();
			}else if(treasuryBean.getProddetail().getMedia().getD144P() != null && treasuryBean.getVideo_standard()!=null){
				this.videoUrl = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD144P().getUrl();
				resolutionName = treasuryBean.getVideo_standard().getD144P().getName();
			}else{
				// An empty URL still reaches setVideoPath, since it is not null; playVideo refuses
				// it later.
				this.videoUrl ="";
			}
			LogUtils.logError("image",AppConfig.IMAGE_HOST + treasuryBean.getProddetail().getMedia().getCover().getM());
	        setupPlayer();
		}
		
		
	}

	@SuppressLint("NewApi") 
	public void showPopupWindow(View view) {
		   // Resolution names come from video_standard, so without it no popup opens.
		   if (treasuryBean.getVideo_standard() == null) {
			   return;
		   }
		   //加载弹出框的布局
		  View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window, null);
		   //初始化框
		   resolutionPopup = new PopupWindow(contentView,200, LinearLayout.LayoutParams.WRAP_CONTENT,true);
		   //设置框子的内容
		   ListView listView = (ListView)contentView.findViewById(R.id.listView1);
		   listView.setDividerHeight(0);
		   // Rebuilt on every open, listing only the resolutions present in the media, from 144P
		   // up to 1080P. Names are read from video_standard, which was checked above.
		   resolutions = new ArrayList<VideoResolutionInfo>();
		  if (treasuryBean.getProddetail().getMedia().getD144P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD144P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD144P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  }
		  if (treasuryBean.getProddetail().getMedia().getD288P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD288P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD288P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  }
		  if (treasuryBean.getProddetail().getMedia().getD360P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD360P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD360P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  } 
		  if (treasuryBean.getProddetail().getMedia().getD480P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD480P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD480P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  } 
		  if (treasuryBean.getProddetail().getMedia().getD720P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD720P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD720P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  } 
		  if (treasuryBean.getProddetail().getMedia().getD1080P() != null) {
			  String url = AppConfig.VIDEO_HOST + treasuryBean.getProddetail().getMedia().getD1080P().getUrl();
			  VideoResolutionInfo info = new VideoResolutionInfo();
			  info.setResolution(treasuryBean.getVideo_standard().getD1080P().getName());
			  info.setUrl(url);
			  resolutions.add(info);
		  } 
		  
		  VideoResolutionAdapter adapter = new VideoResolutionAdapter(this);
		  adapter.addAllAndNotify(resolutions);
		  listView.setAdapter(adapter);
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VideoResolutionInfo info = (VideoResolutionInfo) parent.getAdapter().getItem(position);
				String url = info.getUrl();
				// The player switches to the new path, and resolutionName is updated so
				// getTvDefinition reports the chosen resolution.
				videoView.resetVideoPath(url);
				resolutionPopup.dismiss();
				resolutionName = info.getResolution();
			}
		});
		   
		   //PopupWindow浮动下拉框布局
		   resolutionPopup.setTouchable(true);
		   // A background drawable lets the popup close on outside touches.
		   resolutionPopup.setBackgroundDrawable(new BitmapDrawable());
		  
		   resolutionPopup.showAsDropDown(view);
	}

	protected void setupPlayer() {
		centerLayout = (LinearLayout) findViewById(R.id.center_layout);
		progressBar = (ProgressBar) findViewById(R.id.probar);
		// Only a non-empty URL is recorded in the recent media store.
		if (!TextUtils.isEmpty(videoUrl))
			new RecentMediaStorage(this).saveUrlAsync(videoUrl);

		mediaController = new AndroidMediaController(this, false);

		// Native libraries are loaded before the video view is used; the profile started here is
		// ended in releasePlayer.
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");

		videoView = (IjkVideoView) findViewById(R.id.video_view);
		videoView.setOnMediaErrorListener(new MediaErrorListener(this));
		videoView.SetMediaInfoListener(this);
		videoView.setMediaController(mediaController);

		// prefer videoUrl
		if (videoUrl != null)
			videoView.setVideoPath(videoUrl);
		else if (videoUri != null)
			videoView.setVideoURI(videoUri);
		else {
			LogUtils.logError("ObjectVideoActivity", "Null Data Source\n");
			finish();
			return;
		}
		coverView.setOnClickListener(new VideoPlayClickListener(this));
	}

	/**
	 * Raises the music stream to index 5 only when it is at 0; any other volume is left as it is.
	 */
	private void ensureVolume() {
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volume == 0) {
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5,
					AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
	}



	@Override
	public void onNetworkChanged(boolean isConnect, String networkType,
			String subTypeName) {

	}


	@Override
	public void onTextClick(TextView view) {
		showPopupWindow(view);
	}

	@Override
	public String getTvDefinition() {
		// Holds the name chosen in setupVideo, or the last one picked in the popup.
		return resolutionName;
	}

	@Override
	public void hidePop() {
		if (resolutionPopup != null && resolutionPopup.isShowing()) {
			resolutionPopup.dismiss();
		}
	}

	@Override
	public void showPop() {
		// Only makes the controller's text view visible; the popup itself opens through
		// onTextClick.
		mediaController.setTextViewVisibility(View.VISIBLE);
	}

	protected void releasePlayer() {
		if (videoView != null) {
			// Without background play the player is stopped and released; with it, the player
			// moves to the background and keeps its resources. The profile ends in both cases.
			if (!videoView.isBackgroundPlayEnabled()) {
				videoView.stopPlayback();
				videoView.release(true);
				videoView.stopBackgroundPlay();
			} else {
				videoView.enterBackground();
			}
			IjkMediaPlayer.native_profileEnd();
		}
	}

	@Override
	public ITrackInfo[] getTrackInfo() {
		if (videoView == null) {
			// Null until setupPlayer has run; getSelectedTrack returns -1 in the same case.
			return null;
		}

		return videoView.getTrackInfo();
	}

	@Override
	public void selectTrack(int stream) {
		if (videoView != null)
			videoView.selectTrack(stream);
	}

	@Override
	public void deselectTrack(int stream) {
		if (videoView != null)
			videoView.deselectTrack(stream);
	}

	@Override
	public int getSelectedTrack(int trackType) {
		if (videoView == null) {
			return -1;
		}
		return videoView.getSelectedTrack(trackType);
	}

	@Override
	public void OnCompletionListener() {
		// The activity closes when playback completes.
		finish();
	}

	@Override
	public void OnMediaInfoBufferingStart() {
		progressBar.setVisibility(View.VISIBLE);
		// Pauses and asks again only when the network is not Wi-Fi and mobileWarningShown is true;
		// otherwise it just shows the progress bar.
		if (!isWifiNetwork() && mobileWarningShown)
			{videoView.pause();promptMobilePlaybackOnBuffering();}
	}

	@Override
	public void OnMediaInfoBufferingEnd() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void changeOrientation() {
		finish();
	}

	public void toggleAspectRatio() {
		if (videoView != null) {
			videoView.toggleAspectRatio(4);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (videoView != null&&videoView.isPlaying())
			videoView.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resumes only when blackView is hidden; playVideo hides it, so a video never started
		// stays stopped after a restart.
		if (videoView != null && !videoView.isPlaying()&&blackView.getVisibility()!=View.VISIBLE)
			videoView.start();
		
	}

	public void promptMobilePlayback() {
		
		AnimDialog dialog = new AnimDialog(DiscoverMomentsVideoActivity.this,3);
		dialog.setTitleText("您当前网络为流量模式");
		dialog.setContentText("是否以流量模式观看");
		dialog.setCancelText("不看");
		dialog.setConfirmText("观看");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		// Cancel and confirm get callbacks built with this activity and the dialog.
		dialog.setCancelClickListener(new VideoDialogDismissCallback(this,dialog));
		dialog.setConfirmClickListener(new VideoDialogPlayCallback(this,dialog));
		dialog.show();
	}

	public void promptMobilePlaybackOnBuffering() {
		
		AnimDialog dialog = new AnimDialog(DiscoverMomentsVideoActivity.this,3);
		dialog.setTitleText("您当前网络为流量模式");
		dialog.setContentText("是否以流量模式观看");
		dialog.setCancelText("不看");
		dialog.setConfirmText("观看");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		// Same text as promptMobilePlayback, but used while buffering on mobile data, with restart
		// and resume callbacks.
		dialog.setCancelClickListener(new VideoDialogRestartCallback(this,dialog));
		dialog.setConfirmClickListener(new VideoDialogResumeCallback(this, dialog));
		dialog.show();
	}
	
	public void playVideo(){
		// A URL equal to VIDEO_HOST means the media entry gave an empty path, so it counts as
		// broken.
		if (TextUtils.isEmpty(videoUrl)||videoUrl.equals(AppConfig.VIDEO_HOST)) {
			Toast.makeText(context, "视频损坏,不能播放", Toast.LENGTH_LONG).show();
			return;
		}
		if (isNetworkConnected(context) == false) {
			ToastUtils.showToast(context, "当前网络不可用");
			return;
		}
		// On Wi-Fi the cover, black view and play icon are hidden and the centre layout is shown
		// before starting; on any other network the user is asked first.
		if(isWifiNetwork()){
			centerLayout.setVisibility(View.VISIBLE);
			coverView.setVisibility(View.GONE);
			blackView.setVisibility(View.GONE);
			playIconView.setVisibility(View.GONE);
			videoView.start();
			return;
		}else{
			//流量模式提示对话框
			promptMobilePlayback();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Errors while releasing are caught and printed so they do not leave onDestroy.
		try {
			releasePlayer();
			System.gc();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

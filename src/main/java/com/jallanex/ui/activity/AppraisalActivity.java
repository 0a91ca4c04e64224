/*
 * Runs the appraisal screen for one order, taking the order id, list position and type from the
 * launching Intent. On first resume it requests the order details and fills the image carousel,
 * the full-screen image overlay, the demand text and the countdown. The user then picks a result,
 * may enter age and worth, and gives either a text description or a voice recording before
 * submitting through OrderApi. Most UI changes are sent as Messages to uiHandler, keyed by what
 * codes. Helper listener and task objects get this activity and work on its package-visible
 * fields. A screen wake lock is held from onResume until onPause.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.handmark.pulltorefresh.library.widget.CustomScrollView;
import com.jallanex.R;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDatailsBean;
import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.VideoCacheUtils;
import com.jallanex.utils.ViewUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.EditTextForScrollview;
import com.jallanex.widget.ImageCycleView;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.VoiceInputView;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.jallanex.widget.layout.OnResizeListener;
import com.jallanex.widget.layout.ResizeRelativeLayout;
import com.brivezo.media.FocusListener;
import com.brivezo.media.PlaybackListener;
import com.brivezo.media.Player;
import com.brivezo.media.RecordCallback;
import com.brivezo.media.RecorderController;
import com.brivezo.media.VolumeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Scroll events drive the title fade, keyboard-driven layout resizes drive the scroll corrections,
 * and carousel callbacks load images and open the overlay.
 */
public class AppraisalActivity extends BaseActivity implements OnScrollListener,
		BaseActivity.NetworkStateListener, ImageCycleView.ImageCycleListener, OnResizeListener {
	/**
	 * Used as the request tag for the order-details call.
	 */
	private String TAG = "AppraisalActivity";

	/**
	 * Set to 255 once the title is fully opaque, so further scrolls past the threshold do not send
	 * the same message again. It is reset to 0 in the partial range.
	 */
	private int lastTitleAlpha = 0;// 上次的透明度值
	private boolean firstResume = true;// 是否第一次获取焦点
	private String orderId = "";// 订单ID
	private String appraisalResult = "";// 鉴定结果
	/**
	 * 订单倒计时
	 */
	long expireTime = 0;
	/**
	 * Both are read from the order details in applyOrderDetails before timeTickTask is first
	 * posted. If the server sends neither value, both stay 0.
	 */
	long currentTime = 0;
	/**
	 * Returned unchanged in finishWithResult so the caller can find the list entry.
	 */
	private int position = 0;// 列表中的位置
	private String orderType = "";// 订单类型

	// 滚动Scrollview到指定的位置(仅用于EditText获得焦点时的回调)
	boolean needsScrollToTop = false;

	/**
	 * 输入的构成0-3 0表示无音量,逐级递增
	 */
	private int[] voiceLevels = { 0, 1, 2, 3 };

	boolean recordingDiscarded = false;
	boolean recordPermissionGranted = true;// 默认具备录音权限

	/**
	 * Sent as arg1 in the what 3 and what 4 messages. Voice submission needs at least 5.
	 */
	int recordSeconds = 0;// 录音时长
	/**
	 * Values set here: 0 in initView, 2 when onPause stops playback, and 3 on each wave tick.
	 * onPause stops the recorder only when the value is 1.
	 */
	int playState = 0;// 0表示未播放 1表示正在录音 2表示未播放 3表示播放中

	/**
	 * Chooses the voice branch or the text branch in onSubmit.
	 */
	boolean voiceMode = true;// true表示语音评估 false表示文字评估

	/**
	 * Checked by both updateSubmitState and onSubmit, so a false value blocks submission however
	 * the button was enabled.
	 */
	boolean orderValid = true;// 默认订单为可鉴定状态

	long lastRecordEndTime = 0;

	/**
	 * 屏幕常亮锁
	 */
	private PowerManager powerManager = null;
	/**
	 * Acquired in every onResume. It is released in onPause or onDestroy only if held, because
	 * releasing an unheld wake lock throws.
	 */
	private PowerManager.WakeLock wakeLock = null;

	/**
	 * 核心Handler用于处理UI请求
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new AppraisalHandler(this);

	/**
	 * While playback runs, a tick is sent every 400 ms as a what 4 message with the recording
	 * length and a random level. The loop ends only when audioPlayer.playing turns false. An
	 * interrupt is caught and the loop goes on.
	 */
	public class VoiceWaveRunnable implements Runnable {

		@Override
		public void run() {
			while (audioPlayer.playing)// 播放中则开启循环
			{
				try {
					Message message = new Message();
					message.what = 4;
					message.arg1 = recordSeconds;
					// nextInt(4) yields 0 to 3, one value for each entry of voiceLevels.
					int index = random.nextInt(4);
					message.arg2 = index;
					uiHandler.sendMessage(message);
					playState = 3;

					// 间隔400ms发送一次音量幅度
					Thread.sleep(400L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each of these helpers gets this activity and works on its fields once it is registered in
	 * initData or initView.
	 */
	Runnable timeTickTask = new AppraisalCountdownTask(this);// 倒计时回调
	View.OnFocusChangeListener demandFocusListener = new AppraisalFirstFocusListener(this);
	View.OnFocusChangeListener worthFocusListener = new AppraisalSecondFocusListener(this);
	View.OnFocusChangeListener descriptionFocusListener = new AppraisalThirdFocusListener(this);

	// 记录滚动位置(仅用于EditText获得焦点时的回调)
	boolean needsScrollToMiddle = false;
	boolean scrolledToBottom = false;
	boolean hasRecording = false;
	TextWatcher descriptionWatcher = new AppraisalTextWatcher(this);
	VoiceWaveRunnable waveRunnable = new VoiceWaveRunnable();
	VoiceInputView.OnVoiceInputListener voiceInputListener = new AppraisalVoiceInputListener(this);

	/**
	 * Checked together with recordSeconds in onSubmit, and both must be at least 5.
	 */
	public int recordSecondsCounter = 0;

	RecordCallback playerListener = new AppraisalRecognitionCallback(this);

	PlaybackListener playerCallback = new AppraisalMediaListener(this);

	FocusListener playerStateListener = new AppraisalPlaybackCompleteListener(this);

	private Random random = new Random();

	VolumeCallback recordCallback = new AppraisalTimeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView, because initView attaches listeners to the views and
		// objects that initData creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraisal);
		readIntentExtras();
		initData();
		initView();
	}

	/**
	 * 读取Intent传入的参数
	 */
	private void readIntentExtras() {
		// If the extras are missing, the defaults stay in place.
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			orderId = intent.getStringExtra("orderId");
			position = intent.getIntExtra("position", 0);
			orderType = intent.getStringExtra("type");
		}
		// A missing id becomes empty, and onSubmit then stops with the invalid-order toast.
		if (StringUtils.isEmpty(orderId)) {
			orderId = "";
		}
	}

	@Override
	public void initData() {
		// The lists are created here before anything can read them. applyOrderDetails recreates
		// them if onDestroy has nulled them.
		imageBigUrls = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		maskBeans = new ArrayList<MaskBean>();
		submitButton = (TextView) findViewById(R.id.activity_appraisal_submit);
		resizeLayout = (ResizeRelativeLayout) findViewById(R.id.activity_appraisal_top_layout);
		scrollView = (CustomScrollView) findViewById(R.id.activity_appraisal_scrollview);
		titleLayout = (RelativeLayout) findViewById(R.id.activity_appraisal_title_layout);
		titleImage = (ImageView) findViewById(R.id.activity_appraisal_title_image);
		titleText = (TextView) findViewById(R.id.activity_appraisal_title_text);
		imageCycleView = (ImageCycleView) findViewById(R.id.activity_appraisal_imageCycle);
		demandText = (TextView) findViewById(R.id.activity_appraisal_demand);
		timeoutText = (TextView) findViewById(R.id.activity_appraisal_timeout);
		resultRadioGroup = (RadioGroup) findViewById(R.id.activity_appraisal_radio_group);
		ageEdit = (ClearEditText) findViewById(R.id.activity_appraisal_age);
		worthEdit = (ClearEditText) findViewById(R.id.activity_appraisal_worth);
		descriptionEdit = (EditTextForScrollview) findViewById(R.id.activity_appraisal_description);
		loadingDialog = new LoadingDialog(context);
		maskImage = new MaskImage(context);

		textLayout = findViewById(R.id.activity_appraisal_textLayout);
		audioLayout = (LinearLayout) findViewById(R.id.activity_appraisal_audioLayout);
		voiceInputView = (VoiceInputView) findViewById(R.id.activity_appraisal_audioInput);
		contentTypeGroup = (RadioGroup) findViewById(R.id.rg_content);
		textReplyButton = (RadioButton) findViewById(R.id.rb_text);
		audioReplyButton = (RadioButton) findViewById(R.id.rb_audio);
		audioHintText = (TextView) findViewById(R.id.activity_appraisal_audio_hint);

		// The recorder is built with the recognition callback and the volume callback. initView
		// reads its file path straight away.
		recordHelper = VideoCacheUtils
				.createProxyServer(context, playerListener, recordCallback);
		audioPlayer = new Player(context);
	}

	@Override
	public void initView() {
		// FULL_WAKE_LOCK keeps the screen on while the user records or listens.
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager
				.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyLock");

		// Deletes any file already at the recorder's path before the screen is used.
		if (recordHelper != null) {
			if (!StringUtils.isEmpty(recordHelper.getFilePath())) {
				CacheUtils.deleteFileByPath(recordHelper.getFilePath());
			}
		}

		resizeLayout.setIOnResizeListener(this);

		audioPlayer.setFocusListener(playerStateListener);
		audioPlayer.setListener(playerCallback);

		ageEdit.setOnFocusChangeListener(demandFocusListener);
		worthEdit.setOnFocusChangeListener(worthFocusListener);
		descriptionEdit.setOnFocusChangeListener(descriptionFocusListener);
		descriptionEdit.addTextChangedListener(descriptionWatcher);

		voiceInputView.setOnVoiceInputListener(voiceInputListener);

		// The overlay fills resizeLayout and stays hidden until a carousel image is tapped.
		maskImage.setBackgroundResource(R.color.semi_transparent);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		maskImage.setLayoutParams(layoutParams);
		maskImage.setVisibility(View.GONE);
		maskImage.setNetworkStatus(false);
		resizeLayout.addView(maskImage);

		appraisalResult = "";// 默认用户什么都不选择
		resultRadioGroup.setOnCheckedChangeListener(new AppraisalResultListener());
		scrollView.setOnScroll(this);
		// Sends a what 0 message with arg1 0, the same code onScroll uses for the title alpha.
		sendResetMessage();
		submitButton.setEnabled(false);// 默认为不可提交状态
		audioHintText.setText("点击开始说话");
		playState = 0;

		contentTypeGroup.setOnCheckedChangeListener(new AppraisalRadioListener(this));

		audioLayout.setFocusable(false);
		// Applies the disabled background and text colour as well as the disabled state.
		updateSubmitState(false);
		uiHandler.sendEmptyMessage(1);

	}

	@Override
	public void onNetworkChanged(boolean isConnected, String networkType, String subtype) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wakeLock != null) {
			wakeLock.acquire();
		}
		// Details are loaded once per activity instance, not every time the activity comes back
		// from the background.
		if (firstResume)// 第一次获取焦点才加载订单详情
		{
			requestOrderDetails(orderId);
			firstResume = false;
		}
		// Runs on every resume. On the first resume the list is still empty until the details
		// response fills it.
		imageCycleView.setImageResources(imageUrls, this, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		imageCycleView.pause();
		if (recordHelper != null) {
			// Only state 1 means recording is active.
			if (playState == 1) {
				recordHelper.stopRecording();
			}
		}
		if (audioPlayer != null) {
			// When playback is stopped here, a what 3 message returns the input view to its idle
			// look, and the hint switches to the play prompt with state 2.
			if (audioPlayer.playing) {
				audioPlayer.reset();
				if (voiceInputView != null) {
					Message message = new Message();
					message.arg1 = recordSeconds;
					message.what = 3;
					uiHandler.sendMessage(message);
				}
				if (audioHintText != null) {
					playState = 2;
					audioHintText.setText("点击播放");
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		imageCycleView.pause();
		if (audioPlayer != null) {
			audioPlayer.reset();
		}
		// The lists are nulled after the player and carousel are stopped.
		imageBigUrls = null;
		imageUrls = null;
		maskBeans = null;
		System.gc();
	}

	@Override
	public void onImageLoad(String url, ImageView imageView) {
		displayImage(imageView, url, ImageOptions.getCycleImageOptions());
	}

	@Override
	public void onItemClick(int position, View imageView) {
		// position indexes maskBeans, which is filled in the same order as imageUrls.
		maskImage.showImages(maskBeans, position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. It closes the overlay if it is showing, and otherwise
		// asks before leaving. Other keys go to the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (maskImage.getMaskVisibility()) {
				maskImage.hideWithAnimation();
			} else {
				// 提醒用户是否离开
				showLeaveDialog(AppraisalActivity.this);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onScroll(int scrollY) {
		// The fade threshold is the carousel bottom minus 40 px. For a bottom of 540 the threshold
		// is 500.
		int bottom = imageCycleView.getBottom() - 40;
		if (scrollY >= bottom) {
			if (lastTitleAlpha != 255) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = 255;
				msg.arg2 = 0;
				uiHandler.sendMessage(msg);
				lastTitleAlpha = 255;
			}
		} else {
			// At the very top the title goes fully transparent. lastTitleAlpha is not changed
			// here.
			if (scrollY == 0) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = 0;
				msg.arg2 = 255;
				uiHandler.sendMessage(msg);
			} else {
				lastTitleAlpha = 0;
				// With a threshold of 500 and scrollY 250, alpha is 250/500×255 = 127 and arg2 is
				// 128.
				int alpha = (int) (scrollY / (float) bottom * 255);
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = alpha;
				msg.arg2 = 255 - alpha;
				// Tiny values snap to fully transparent. For example, scrollY 3 gives alpha 1,
				// which becomes 0/255.
				if (alpha <= 2) {
					msg.arg1 = 0;
					msg.arg2 = 255;
				}
				uiHandler.sendMessage(msg);
			}
		}
	}

	public void updateSubmitState(boolean enable) {
		// The button is active only when the caller asks for it and the order is still valid. Any
		// other case gets the grey style.
		if (enable && orderValid) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
			submitButton.setTextColor(Color.WHITE);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
			submitButton.setTextColor(0xFF949494);
		}
	}

	void updateTitleAlpha(int stateI, int stateII) {
		// mutate() stops the alpha change from spreading to other views that share the same
		// background drawable. At alpha 117 or more the arrow and title text turn white.
		titleLayout.getBackground().mutate().setAlpha(stateI);
		if (stateI >= 117) {
			titleImage.setImageResource(R.drawable.return_arrow_write);
			titleText.setTextColor(Color.WHITE);
		} else {
			titleImage.setImageResource(R.drawable.return_arrow);
			titleText.setTextColor(0xFFE4AE27);
		}
	}

	/**
	 * 发送重置信号
	 */
	private void sendResetMessage() {
		Message message = new Message();
		message.what = 0;
		message.arg1 = 0;
		uiHandler.sendMessage(message);
	}

	/**
	 * 获取抢单详情
	 */
	private void requestOrderDetails(String requestUrl) {
		// The loading dialog is shown here, and AppraisalDetailCallback handles the response.
		// onResume passes orderId as the argument.
		loadingDialog.show();
		OrderApi.getGrabDetail(context, requestUrl, TAG, new AppraisalDetailCallback(this));
	}

	/**
	 * 显示订单详情
	 */
	void applyOrderDetails(OrderDetailsDataBean details) {
		// Sets the countdown base, starts the countdown, rebuilds the image lists, and then probes
		// the microphone.
		OrderDatailsBean orderinfo = details.getOrderinfo();
		OrderDetailsInfoBean orderdetail = details.getOrderdetail();
		// 获得订单剩余时间
		if (orderinfo != null) {
			expireTime = NumberUtils.toLong(orderinfo.getExpired_time());
		}
		String cur_time = details.getCur_time();
		if (!StringUtils.isEmpty(cur_time)) {
			currentTime = NumberUtils.toLong(cur_time);
		}
		// Posted even when neither time was present, in which case both values stay 0.
		uiHandler.postDelayed(timeTickTask, 1L);
		if (orderdetail != null) {
			if (orderdetail.getMemo() != null) {
				demandText.setText(orderdetail.getMemo());
			}
			if (imageBigUrls == null) {
				imageBigUrls = new ArrayList<String>();
			}
			if (imageUrls == null) {
				imageUrls = new ArrayList<String>();
			}
			// The old entries are cleared only when imageUrls already has some, so a repeated
			// response replaces the lists instead of adding to them.
			if (!ListUtils.isEmpty(imageUrls)) {
				imageBigUrls.clear();
				imageUrls.clear();
				maskBeans.clear();
			}
			if (!ListUtils.isEmpty(orderdetail.getPic())) {
				for (int i = 0; i < orderdetail.getPic().size(); i++) {
					ImageThumbBean imageThumbBean = orderdetail.getPic().get(i);
					if (imageThumbBean != null) {
						// The small, medium and large image URLs are each IMAGE_HOST plus the path
						// from the bean.
						String s = AppConfig.IMAGE_HOST
								+ imageThumbBean.getS();
						String m = AppConfig.IMAGE_HOST
								+ imageThumbBean.getM();
						// 优先加载磁盘缓存的图片
						if (isDiskCached(m)) {
							imageBigUrls.add(m);
						} else {
							// 没有中等图片缓存则用小图代替
							if (!StringUtils.isEmpty(s)) {
								imageBigUrls.add(s);
							}
						}
						if (!StringUtils.isEmpty(m)) {
							imageUrls.add(m);
						}
						String l = AppConfig.IMAGE_HOST
								+ imageThumbBean.getL();
						// onItemClick uses the carousel position as an index into maskBeans, so
						// entries must be added in the same order as imageUrls.
						MaskBean maskBean = new MaskBean(s, m, l,
								imageThumbBean.getPic_s().getFilesize(),
								imageThumbBean.getPic_m().getFilesize(),
								imageThumbBean.getPic_l().getFilesize());
						maskBeans.add(maskBean);
					}
				}
				// The carousel is refreshed only when the order has at least one picture.
				imageCycleView.setImageResources(imageUrls, this, 0);
			}
		}
		// Posted so the scroll change runs after the new content has been laid out.
		scrollView.post(new AppraisalScrollTask(this));
		// 订单加载完毕后检查录音权限
		checkRecordPermission();
	}

	/**
	 * 提交鉴定
	 */
	public void onSubmit(View view) {
		// The checks run in order: network, order validity, chosen result, order id, and then the
		// mode-specific checks. The first one that fails shows a toast and returns.
		if (!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		if (!orderValid) {
			ToastUtils.show(context, "抱歉，订单有效已过,不可鉴定");
			return;
		}
		String age = ageEdit.getText().toString().trim();
		String worth = worthEdit.getText().toString().trim();
		String description = descriptionEdit.getText().toString().trim();
		// A blank age or worth is replaced with placeholder text, so these fields are always sent
		// non-empty.
		if (StringUtils.isEmpty(age)) {
			age = "未评估";
		}
		if (StringUtils.isEmpty(worth)) {
			worth = "未评估";
		}
		if (StringUtils.isEmpty(appraisalResult)) {
			ToastUtils.show(context, "您还未选择鉴定结果");
			return;
		} else if (StringUtils.isEmpty(orderId)) {
			ToastUtils.show(context, "此订单无效");
			return;
		}
		if (voiceMode) {
			if (!recordPermissionGranted) {
				ToastUtils.show(context,
						"录音权限被禁用,录音功能暂用,请使用文字提交鉴宝结果.");
				return;
			}
			if (StringUtils.isEmpty(audioFilePath)) {
				ToastUtils.show(context, "请补充鉴定说明");
				return;
			} else {
				File file = new File(audioFilePath);
				if (file == null || !file.exists()) {
					ToastUtils.show(context, "请补充鉴定说明");
					return;
				} else {
					// All three limits must hold. For example, an 8-second recording of 4 KB fails
					// the 5120-byte limit and is rejected.
					if (recordSeconds >= 5 && recordSecondsCounter >= 5
							&& file.length() >= 5 * 1024) {
						submitVoiceAppraisal(orderId, appraisalResult,
								age, worth, file, "2");// 语音评估
						return;
					} else {
						ToastUtils.show(context,
								"语音鉴定不得少于6秒,请重新录制");
						return;
					}
				}
			}
		} else {
			// The description is trimmed before this check, so whitespace alone counts as empty.
			if (StringUtils.isEmpty(description)) {
				ToastUtils.show(context, "藏品的鉴定结果您还未填写");
				return;
			}
			// The trimmed text must be at least 15 characters long.
			if (description.trim().length() < 15) {
				ToastUtils.show(context, "鉴定结果不得少于15字");
				return;
			}
			// Age and worth lose every newline and space, while the description keeps its spaces.
			String ageResult = age.replaceAll("\n", "");
			ageResult = ageResult.replaceAll(" ", "");
			String worthResult = worth.replaceAll("\n", "");
			worthResult = worthResult.replaceAll(" ", "");
			// 处理掉所有换行
			String afinalDescription = description.replaceAll("\n",
					"chr(13)");
			// Type "1" marks a text appraisal, and onSubmit passes "2" for a voice one.
			submitTextAppraisal(orderId, appraisalResult,
					ageResult, worthResult, afinalDescription, "1");// 常规评估
		}
	}

	private void submitTextAppraisal(String orderId, String stateString,
			String age, String worth, String description, String type) {
		loadingDialog.show();
		OrderApi.verifyOrder(context, orderId, stateString, age,
				worth, description, type, age,
				new AppraisalSubmitCallback(this));
	}

	private void submitVoiceAppraisal(String orderId, String stateString,
			String age, String worth, File file, String type) {
		loadingDialog.show();
		// The recording is uploaded as a file, and the same File is handed to the callback.
		OrderApi.verifyOrderAfterLogin(context, orderId, stateString, age,
				worth, file, type, age, new AppraisalUploadCallback(this, file));
	}

	/**
	 * The input is in milliseconds. 90,061,000 ms gives day 1, hour 1, minute 1, second 1, shown
	 * as "1天 1小时 1分1 秒 ".
	 */
	public String formatRemainingTime(long timeRemaining) {
		long dayTime = 24 * 60 * 60 * 1000;
		long hourTime = 60 * 60 * 1000;
		long minuteTime = 60 * 1000;
		long second = 1000;
		long day = timeRemaining / dayTime;
		long hour = timeRemaining % dayTime / hourTime;
		long minute = timeRemaining % hourTime / minuteTime;
		long secend = timeRemaining % minuteTime / second;
		if (day > 0) {
			return (day + "天 " + hour + "小时 " + minute + "分" + secend + " 秒 ");
		} else if (hour > 0) {
			return hour + "小时 " + minute + "分" + secend + "秒 ";
		} else if (minute > 0) {
			return minute + "分" + secend + "秒 ";
		} else if (secend > 0) {
			return secend + "秒 ";
		}
		// Reached for anything under one second, including negative values, because then every
		// part is 0 or below.
		return "已过期";
	}

	/**
	 * 展示评估成功的信息
	 */
	public void showSuccessDialog(Context context) {
		AnimDialog dialog = new AnimDialog(context, 2);
		dialog.setTitleText("鉴定成功");
		dialog.setContentText("3s后自动返回列表");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setConfirmClickListener(new AppraisalCancelDismissListener(this, dialog));
		dialog.show();
		// The 3-second dismiss task runs whether or not the user has already tapped confirm.
		new Handler().postDelayed(new AppraisalDelayDismissTask(this, dialog), 3000);
	}

	/**
	 * 设置结果返回给上一级
	 */
	void finishWithResult(boolean isReturn) {
		// Returns RESULT_OK with the list position and the return flag, then closes the activity.
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("IsReturn", isReturn);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 布局尺寸变大时重置滚动标记
	 */
	@Override
	public void onSizeIncreased(int w, int h, int oldw, int oldh) {
		// Growing means the keyboard has closed, so every pending scroll flag is cleared before
		// the scroll to the middle is posted.
		needsScrollToMiddle = false;
		needsScrollOffset = false;
		needsScrollToTop = false;
		scrollView.post(new AppraisalScrollToMiddleRunnable(this));
	}

	boolean needsScrollOffset = false;

	/**
	 * 布局尺寸变小时按标记调整滚动位置
	 */
	@Override
	public void onSizeDecreased(int w, int h, int oldw, int oldh) {
		// Uses whichever flag was set before the layout shrank, and only the first match in this
		// order runs.
		if (needsScrollToMiddle) {
			scrollView.post(new AppraisalScrollToMiddleAltRunnable(this));
		} else if (needsScrollOffset) {
			scrollView.post(new AppraisalScrollOffsetRunnable(this));
		} else if (needsScrollToTop) {
			ViewUtils.scrollToBottom(scrollView);
			// The focus task runs 200 ms after the scroll to the bottom.
			new Handler().postDelayed(new AppraisalFocusRunnable(this), 200);
		}
	}

	/**
	 * 检测媒体音量，过低时提示
	 */
	final void checkMediaVolume() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// 最大音量
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 获取当前音量
		int stream = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The check uses integer halving. With a maximum of 15 the limit is 7, so a volume of 6
		// warns and 7 does not.
		if (stream < maxVolume / 2) {
			ToastUtils.show(context,
					"媒体音量设置过低，建议您跳高音量");
		}
	}

	/**
	 * 检查录音权限，无权限时提示并返回false
	 */
	public boolean checkRecordPermission() {
		// Probes access by opening a 44.1 kHz mono 16-bit AudioRecord with twice the minimum
		// buffer, then starting and stopping it. Any exception is treated as missing permission:
		// the recorder is released, a toast is shown, and false is returned.
		boolean result = true;
		AudioRecord record = null;
		try {
			int minBuffer = AudioRecord.getMinBufferSize(
					44100,
					AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			record = new AudioRecord(MediaRecorder.AudioSource.MIC,
					44100,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					2 * minBuffer);
			record.startRecording();
			if (record != null) {
				record.stop();
				record.release();
			}
		} catch (Exception e) {
			if (record != null) {
				record.release();
			}
			ToastUtils.show(context,
					"录音权限已被禁用,可在手机设置-权限管理里-重启开启.");
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 显示重新录制的提醒弹框
	 */
	public void showReRecordDialog() {
		// The cancel button just closes the dialog. The confirm button goes to the stop handler.
		AnimDialog dialog = new AnimDialog(this, 3);
		dialog.setTitleText("是否重新录制");
		dialog.setContentText("重录将会删除刚才的录音");
		dialog.setCancelText("取消");
		dialog.setConfirmText("重录");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		dialog.setCancelClickListener(new AppraisalCloseDialogListener(this, dialog));
		dialog.setConfirmClickListener(new AppraisalStopConfirmListener(this, dialog));
		dialog.show();
	}

	/**
	 * 显示切换回文字模式时的提醒弹框
	 */
	public void showSwitchToTextDialog() {
		// Cancelling restores the previous content-type choice. Confirming resets the recording
		// state.
		AnimDialog dialog = new AnimDialog(this, 3);
		dialog.setTitleText("是否切换文字回复");
		dialog.setContentText("切换将会中断当前录音");
		dialog.setCancelText("取消");
		dialog.setConfirmText("切换");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		dialog.setCancelClickListener(new AppraisalCheckRestoreListener(this, dialog));
		dialog.setConfirmClickListener(new AppraisalResetListener(this, dialog));
		dialog.show();
	}

	@Override
	public void back(View v) {
		showLeaveDialog(context);
	}

	/**
	 * 展示是否离开的警告
	 */
	public void showLeaveDialog(Context context) {
		// The roles are swapped here: the cancel slot carries the leave label and
		// AppraisalSaveListener, and the confirm slot carries the stay label.
		AnimDialog dialog = new AnimDialog(AppraisalActivity.this, 3);
		dialog.setTitleText("是否离开当前页面");
		dialog.setContentText("离开后本页面内容将会不保留");
		dialog.setCancelText("离开");
		dialog.setConfirmText("取消");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setShowCancelButton(true);
		dialog.setCancelClickListener(new AppraisalSaveListener(this, dialog));
		dialog.setConfirmClickListener(new AppraisalDialogCancelListener(this, dialog));
		dialog.show();
	}

	private ArrayList<String> imageBigUrls;

	private ArrayList<String> imageUrls;

	private ImageCycleView imageCycleView;

	CustomScrollView scrollView;

	private RelativeLayout titleLayout;

	private ImageView titleImage;

	private TextView titleText;

	private ArrayList<MaskBean> maskBeans;

	private MaskImage maskImage;

	LoadingDialog loadingDialog = null;

	private TextView demandText;

	TextView timeoutText;

	private ClearEditText ageEdit;

	private ClearEditText worthEdit;

	EditTextForScrollview descriptionEdit;

	private TextView submitButton;

	private RadioGroup resultRadioGroup;

	private RadioButton radioButtonFirst;

	private RadioButton radioButtonSecond;

	private RadioButton radioButtonThird;

	View textLayout;

	LinearLayout audioLayout;

	RadioButton audioReplyButton;

	RadioButton textReplyButton;

	RadioGroup contentTypeGroup;

	TextView audioHintText;

	RecorderController recordHelper;

	/**
	 * In voice mode onSubmit needs this path to name an existing file.
	 */
	String audioFilePath;

	Player audioPlayer;

	VoiceInputView voiceInputView;

	private ResizeRelativeLayout resizeLayout;

	/**
	 * Maps the three result buttons to the codes "1", "0" and "2". Any other id keeps the previous
	 * value, which starts out empty.
	 */
	private class AppraisalResultListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.activity_appraisal_radioButton1:
				appraisalResult = "1";
				break;
			case R.id.activity_appraisal_radioButton2:
				appraisalResult = "0";
				break;
			case R.id.activity_appraisal_radioButton3:
				appraisalResult = "2";
				break;
			default:
				break;
			}
		}
	}
}

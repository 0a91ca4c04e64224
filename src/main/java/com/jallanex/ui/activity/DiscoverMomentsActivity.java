/*
 * Shows a scrolling feed of posts in a pull-to-refresh RecyclerView and lets the user reply, like,
 * delete, open photos and publish from it. Posts live in dataList, which the activity shares with
 * MomentsAdapter; a HeaderFooterAdapter wraps that adapter to add a user-info header, a
 * new-message banner, an empty-state placeholder and a loading footer. onCreate registers a
 * broadcast receiver and then calls initData, which builds the views and adapters, before
 * initView, which wires them up, so initView depends on initData having run. The first page is
 * requested on the first onResume. Server calls go through MomentsApi and OrderApi with callback
 * objects that hold this activity, and the public mutators such as addComment and updateLike edit
 * dataList in place and then refresh the wrapping adapter.
 */
package com.jallanex.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.HeaderFooterAdapter;
import com.example.recyclerviewtest.recycler.WanRecycleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.R;
import com.jallanex.adapter.MomentsAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.product.DiscoverMomentNewMessage;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.product.VideoStandardBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.callback.ImageLoadScrollListener;
import com.jallanex.chat.ChatManager;
import com.jallanex.chat.FaceRelativeLayout;
import com.jallanex.db.bean.UserBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AudioPlayer;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.utils.VerifyAudioHelper;
import com.jallanex.widget.LoadingBottomLayout;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.dialog.DeleteCommentDialog;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialog.PublishDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.jallanex.widget.popup.TypeFilterPopup;
import com.brivezo.media.FocusListener;
import com.brivezo.media.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMomentsActivity extends BaseActivity implements BaseActivity.NetworkStateListener
{
	WanRecycleView											recyclerView;
	private TextView										usernameText;				// 用户名
	private TextView										signatureText;				// 签名
	private ImageView										userHeadView;				// 头像
	private Button											sendButton;					// 发送回复按键
	private EditText										messageInput;				// 输入的回复
	LinearLayout											bottomLayout;
	private FaceRelativeLayout							faceLayout;
	private View												maskView;
	private MaskImage										maskImage;
	DeleteCommentDialog										popupDialog;
	private RelativeLayout									rootLayout;
	/**
	 * Time in milliseconds of the last delete dialog shown by showDeleteDialog; it starts at 0, so
	 * the first request always passes the 3-second check.
	 */
	private long											lastDeleteTime			= 0;
	long														lastRequestTime		= 0;

	/**
	 * These five custom action strings, together with CLOSE_SYSTEM_DIALOGS, make up the
	 * IntentFilter that actionReceiver is registered with in onCreate.
	 */
	private final String								deleteProductAction		= "details_delete_pro";
	private final String								deleteCommentAction		= "details_delete_comment";
	private final String								likeAction				= "details_like";
	private final String								commentAction			= "details_comment";
	private final String								expertResultAction		= "details_expert_result";

	private String									requestTag					= "DiscoverMomentsActivity";

	/**
	 * Backing list shared by reference with MomentsAdapter, so changes made here only show on
	 * screen after headerFooterAdapter.refresh().
	 */
	List<TreasuryDetilasBean>	dataList							= new ArrayList<TreasuryDetilasBean>();
	HeaderFooterAdapter headerFooterAdapter		= null;
	private LinearLayoutManager								layoutManager				= null;
	MomentsAdapter listAdapter			= null;
	/**
	 * Paging cursor sent by loadFirstPage; refresh and removeProduct set it back to "0" before
	 * loading again.
	 */
	String													pageCursor					= "0";
	private LinearLayout										titleRightLayout			= null;
	private LinearLayout										titleBgLayout				= null;
	private View												headView					= null;
	private View												emptyView					= null;
	TextView													emptyTextView				= null;
	LoadingDialog											progressDialog2				= null;
	boolean													isDataLoaded				= false;
	/**
	 * Set to true by loadFirstPage when a first-page request goes out.
	 */
	boolean													isLoadingFirstPage			= false;
	/**
	 * Makes onResume request the first page only once, on the first resume after creation.
	 */
	private boolean										needsInitialLoad			= true;

	VideoStandardBean					videoStandard			= null;
	private LoadingBottomLayout							loadingFooter				= null;
	DiscoverMomentNewMessage new_message	= null;
	private View												newMessageView				= null;
	private LinearLayout										newMessageLayout			= null;
	private ImageView										newMessageHead				= null;
	private TextView										newMessageTitle			= null;
	/**
	 * Tracks whether the banner has been shown, so setNewMessageVisible(true) does nothing while
	 * it is already up.
	 */
	private boolean										newMessageVisible			= false;

	AudioPlayer										chatHelper							= null;				// 音频播放器
	VerifyAudioHelper									discoverHelper						= null;
	/**
	 * Group and item position of the verify result waiting on request code 902; -1 means nothing
	 * is pending, and onActivityResult sets both back to -1 after handling.
	 */
	private int												verifyGroupIndex			= -1;
	private int												verifyItemIndex			= -1;

	/**
	 * Passed as the second argument of MomentsApi.getFeed; it starts empty and this activity never
	 * changes it.
	 */
	String														targetId						= "";
	boolean														isRefreshing				= false;

	/**
	 * Each listener and callback field below is built with this activity, so it can call back into
	 * the public methods here.
	 */
	PullToRefreshBase.OnRefreshListener<RecyclerView>			refreshListener	= new PullRefreshListener(this);

	TypeFilterPopup.TypeFilterListener		screenCallback = new FilterSelectListener(this);

	ImageLoadScrollListener					scrollListener			= new EndlessScrollListener(this, getImageLoader(), false, false);

	MomentsAdapter.OnMomentsActionListener				itemClickListener	= new DiscoverMomentsItemListener(this);

	MomentsAdapter.OnExpertActionListener				itemActionListener	= new MomentsScrollListener(this);

	View.OnClickListener									newMessageClickListener = new OpenMessageListClickListener(this);

	Handler													handler					= new DiscoverMomentsHandler(this);

	View.OnClickListener									headClickListener			= new DiscoverTreasuryClickListener(this);

	PlaybackListener								mediaListener	 = new PlayerListener(this);

	FocusListener				mediaCallback = new PlaybackProgressListener(this);

	private BroadcastReceiver 								actionReceiver 		= new DetailsBroadcastReceiver(this);


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Initialised with the application context, not the activity, so the manager does not hold
		// a reference to this screen.
		ChatManager.getInstance().init(this.getApplicationContext());
		setLayout(R.layout.activity_discover_moments);
		// The receiver is registered before the views exist, so anything it calls into should be
		// ready for the views not being built yet.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		filter.addAction(deleteProductAction);
		filter.addAction(deleteCommentAction);
		filter.addAction(likeAction);
		filter.addAction(commentAction);
		filter.addAction(expertResultAction);
		registerReceiver(actionReceiver, filter);
		// initData must come before initView, because initView uses the views, adapters and
		// helpers that initData creates.
		initData();
		initView();
		// Only the dialog is shown here; the feed request itself is sent from onResume.
		progressDialog2.show();
	}

	/***
	 * 相机按钮监听
	 * 
	 * @param v
	 */
	public void goCamera(View v)
	{
		// The network is checked before login, so an offline user gets the toast without any login
		// prompt.
		if (!isNetworkConnected(context))
		{
			ToastUtils.show(context, "当前网络不可用");
			return;
		}
		if (checkLogin(context))
		{
			showPhotoPicker();
		}
	}

	/***
	 * 搜索按钮监听
	 * 
	 * @param v
	 */
	public void goSerach(View v)
	{

		// Same order as goCamera: network first, then login, and the search screen opens only when
		// both pass.
		if (!isNetworkConnected(context))
		{
			ToastUtils.show(context, "当前网络不可用");
			return;
		}
		if (checkLogin(context))
		{
			startActivity(new Intent(context, SerachDiscoverMomentsActivity.class));
		}

	}

	@Override
	public void initData()
	{
		// Builds objects only; listeners, header views and the RecyclerView adapter are attached
		// afterwards in initView.
		rootLayout = findView(R.id.rl_rootview);
		maskView = (View) findViewById(R.id.v_view);
		faceLayout = (FaceRelativeLayout) findViewById(R.id.faceRelativeLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		sendButton = (Button) findViewById(R.id.btn_send);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		progressDialog2 = new LoadingDialog(context);
		recyclerView = (WanRecycleView) findView(R.id.activity_discover_moments_recycle);
		// The adapter gets the same dataList instance that the mutating methods below change.
		listAdapter = new MomentsAdapter(dataList, context);
		headerFooterAdapter = new HeaderFooterAdapter(listAdapter);
		layoutManager = new LinearLayoutManager(this);
		headView = getLayoutInflater().inflate(R.layout.view_people_appraisal_head, null);
		usernameText = findViewIn(headView, R.id.people_appraisal_username_tv);
		RelativeLayout title1BgLayout = findViewIn(headView, R.id.people_appraisal_head_top_Layout1);
		titleBgLayout = findView(R.id.discover_moments_title_bg);
		
		// 0xFFF8BD00 is an ARGB value with full alpha, the same colour initView gives the title
		// bar.
		title1BgLayout.setBackgroundColor(0xFFF8BD00);
		signatureText = findViewIn(headView, R.id.people_appraisal_signature_tv);
		userHeadView = findViewIn(headView, R.id.people_appraisal_userhead_view);
		loadingFooter = new LoadingBottomLayout(context);
		emptyView = View.inflate(context, R.layout.view_people_appraisal_news_empty, null);
		emptyTextView = findViewIn(emptyView, R.id.footer_loading_empty_tv_new);
		newMessageView = getLayoutInflater().inflate(R.layout.view_discover_moment_news_message, null);
		newMessageLayout = findViewIn(newMessageView, R.id.view_discover_moment_new_message_layout);
		newMessageHead = findViewIn(newMessageView, R.id.view_discover_moment_new_message_head);
		newMessageTitle = findViewIn(newMessageView, R.id.view_discover_moment_new_message_title);
		titleRightLayout = findView(R.id.activity_discover_moments_title_rigth_screenlayaout);
		newMessageLayout.setBackgroundResource(R.drawable.view_discover_moment_new_message_bg);
		maskImage = new MaskImage(this);
		chatHelper = new AudioPlayer(context);
		discoverHelper = new VerifyAudioHelper(context);
		popupDialog = new DeleteCommentDialog(context);
		new TypeFilterPopup(context, screenCallback);
	}

	@Override
	public void initView()
	{
		// Both audio listeners are set before the adapter is attached, so playback events always
		// have a target.
		chatHelper.setListener(mediaListener);
		chatHelper.setFocusListener(mediaCallback);
		maskImage.setNetworkStatus(false);
		maskImage.setBackgroundResource(R.color.black);
		// The full-screen image viewer starts hidden and is added on top of the root layout;
		// showImagePreview fills it and onKeyDown hides it.
		maskImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		maskImage.setVisibility(View.GONE);
		rootLayout.addView(maskImage);
		maskView.setOnTouchListener(new DiscoverTouchListener(this));
		titleBgLayout.setBackgroundColor(0xFFF8BD00);
		emptyTextView.setText("呀！快下拉刷新一下吧");
		userHeadView.setOnClickListener(headClickListener);
		newMessageLayout.setOnClickListener(newMessageClickListener);

		// Each header view is wrapped in a full-width LinearLayout, so hiding the inner view with
		// GONE collapses its row inside the adapter.
		LinearLayout mEmptyLayout = new LinearLayout(context);
		ViewGroup.LayoutParams fpll = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mEmptyLayout.setLayoutParams(fpll);
		mEmptyLayout.addView(emptyView);
		
		// This local wrapper shadows the field of the same name; the field still points at the
		// banner's inner layout, which got the click listener above.
		LinearLayout newMessageLayout = new LinearLayout(context);
		newMessageLayout.setLayoutParams(fpll);
		newMessageView.setLayoutParams(fpll);
		newMessageLayout.addView(newMessageView);
		// Order of the rows: user header, new-message banner, empty placeholder, then the posts,
		// with the loading footer last.
		headerFooterAdapter.addHeaderView(headView);
		headerFooterAdapter.addHeaderView(newMessageLayout);
		headerFooterAdapter.addHeaderView(mEmptyLayout);
		headerFooterAdapter.addFooterView(loadingFooter);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.getRefreshableView().setLayoutManager(layoutManager);
		recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listAdapter.setItemClickListener(itemClickListener);
		listAdapter.setExpertResultListener(itemActionListener);
		recyclerView.setScrollingWhileRefreshingEnabled(true);
		recyclerView.setOnRefreshListener(refreshListener);
		recyclerView.getRefreshableView().addOnScrollListener(scrollListener);
		recyclerView.getRefreshableView().setAdapter(headerFooterAdapter);
		loadingFooter.setFocusable(false);
		newMessageView.setVisibility(View.GONE);
		// State 3 hides both the empty placeholder and the footer until the first response sets
		// the real state.
		setStateView(3, false, false);
		setNewMessageVisible(false);
		refreshUserInfo();
		registerDoubleClickListener(titleBgLayout);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is cleared after the request is sent, so coming back from another screen does
		// not reload the feed.
		if (needsInitialLoad)
		{
			loadFirstPage();
			needsInitialLoad = false;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// RefreshAdapterTask is posted to run after onPause returns, and only when there are posts
		// and the helpers and adapter exist.
		if (!ListUtils.isEmpty(dataList) && chatHelper != null && headerFooterAdapter != null)
		{
			new Handler().post(new RefreshAdapterTask(this));
		}
		// Closes an open reply bar and its keyboard so the activity does not come back with a
		// half-typed reply showing.
		if (bottomLayout.getVisibility() == View.VISIBLE)
		{
			faceLayout.hideSoftInput();
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The whole teardown is in one try; any exception is printed and not passed on.
		try
		{
			if (!ListUtils.isEmpty(dataList) && chatHelper != null && headerFooterAdapter != null)
			{
				discoverHelper.restartPlayback(dataList, chatHelper, headerFooterAdapter);
			}
			unregisterReceiver(actionReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 筛选类型
	 */
	public void onScreen(View v)
	{
		// A new popup is made on each tap and toggled against the title bar, with
		// FilterCheckListener getting the choice.
		new TypeFilterPopup(context, new FilterCheckListener(this)).toggle(titleBgLayout);
	}

	/**
	 * 发送评论
	 */
	final void sendComment(String to_id, String prodId, int groupIndex, String replyId, String replyType, String orderId)
	{
		// When offline, only a toast appears and the typed text stays in the input box.
		if (!isNetworkConnected(context))
		{
			ToastUtils.show(context, "当前网络不可用");
		}
		else if (checkLogin(context))
		{
			// getInputText already trims the ends; removing every space as well rejects input made
			// only of spaces, so "  " becomes "" and shows the empty-input toast.
			String message = getInputText();
			String lineBreakFlag = message.replaceAll(" ", "").trim();
			if (StringUtils.isEmpty(lineBreakFlag))
			{
				ToastUtils.show(context, "输入不能为空");
			}
			else
			{
				// The reply bar and keyboard close before the request is sent, whether or not it
				// later succeeds.
				hideInputBar();
				// Newlines are sent as the literal text "chr(13)", so "a\nb" goes out as
				// "achr(13)b"; the server turns that token back into a line break when it stores
				// the text.
				message = message.replaceAll("\n", "chr(13)");
				submitComment(message, prodId, to_id, replyId, groupIndex, replyType, orderId);
			}
		}
	}

	/**
	 * 清除未读消息
	 */
	private void clearNewMessage()
	{
		// The count is set to "0" on the object before the reference is dropped, so any other
		// holder of the same object also sees zero unread.
		if (new_message != null)
		{
			if (new_message.getCnt() != null)
			{
				new_message.setCnt("0");
			}
			new_message = null;
		}
		setNewMessageVisible(false);
	}

	/**
	 * 加载首页
	 */
	final void loadFirstPage()
	{
		isLoadingFirstPage = true;
		// The feed is asked for with the fixed values "0" and "tag" plus the current pageCursor;
		// DiscoverMomentsCallback handles the reply.
		MomentsApi.getFeed(context, targetId, "0", "" + pageCursor, "tag", new DiscoverMomentsCallback(this));
	}

	/**
	 * 获取输入框文字
	 * 
	 * @return
	 */
	private String getInputText()
	{
		// Returns "" when the input view is missing, so callers never get null.
		return messageInput == null ? "" : messageInput.getText().toString().trim();
	}

	/**
	 * 清空输入框文字
	 */
	final void clearInputText()
	{
		if (messageInput != null)
		{
			messageInput.setText("");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled in layers: first the reply bar closes, then the image viewer; only when
		// neither is open does the key reach the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && bottomLayout.getVisibility() == View.VISIBLE)
		{
			bottomLayout.setVisibility(View.GONE);
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK && maskImage.getMaskVisibility())
		{
			maskImage.hideWithAnimation();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * 改变状态：加载中，无更多，数据为空等
	 */
	public void setStateView(int state, boolean isTrue, boolean isLastTrue)
	{
		// state 1 is the empty placeholder, 2 is the loading footer and 3 hides both; isTrue shows
		// or hides, and isLastTrue picks "no more" or "loading" for the footer. Any other state
		// does nothing.
		switch (state)
		{
			case 1:
				// Showing the empty state also hides the footer and the new-message banner, so the
				// three never show at once.
				if (isTrue)
				{
					if (emptyView.getVisibility() == View.GONE)
					{
						emptyView.setVisibility(View.VISIBLE);
					}
					if (loadingFooter.getVisibility() == View.VISIBLE)
					{
						loadingFooter.setVisibility(View.GONE);
					}
					setNewMessageVisible(false);
				}
				else
				{
					if (emptyView.getVisibility() == View.VISIBLE)
					{
						emptyView.setVisibility(View.GONE);
					}
				}
				break;
			case 2:
				// For example, setStateView(2, true, true) hides the empty placeholder, shows the
				// footer and switches it to its no-more view.
				if (isTrue)
				{
					if (loadingFooter.getVisibility() == View.GONE)
					{
						loadingFooter.setVisibility(View.VISIBLE);
					}
					if (emptyView.getVisibility() == View.VISIBLE)
					{
						emptyView.setVisibility(View.GONE);
					}
					if (isLastTrue)
					{
						// 加载更多完毕
						loadingFooter.showNoMore();
					}
					else
					{
						// 加载更多
						loadingFooter.showLoading();
					}
				}
				else
				{
					if (loadingFooter.getVisibility() == View.VISIBLE)
					{
						loadingFooter.setVisibility(View.GONE);
					}
				}
				break;
			case 3:
				if (emptyView.getVisibility() == View.VISIBLE)
				{
					emptyView.setVisibility(View.GONE);
				}
				if (loadingFooter.getVisibility() == View.VISIBLE)
				{
					loadingFooter.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 加载个细信息
	 */
	private void refreshUserInfo()
	{
		// When there is no network, the guest text is shown even if a user is stored locally.
		if (isNetworkAvailable(context))
		{
			UserBean userBean = UserUtils.getUser(context);
			if (userBean != null)
			{
				usernameText.setText(userBean.getNickName());
				if (!StringUtils.isEmpty(userBean.getSignature()))
				{
					signatureText.setText(StringUtils.formatText(userBean.getSignature()));
				}
				else
				{
					signatureText.setText("暂无个性签名");
				}
				if (!StringUtils.isEmpty(userBean.getThumb_s()))
				{
					// Server paths are relative, so the image host is put in front of them; an
					// empty thumb falls back to the built-in drawable URI.
					displayImage(userHeadView, AppConfig.IMAGE_HOST + userBean.getThumb_s(),
							ImageOptions.avatarOptions());
				}
				else
				{
					displayImage(userHeadView, "drawable://2130837917",
							ImageOptions.avatarOptions());
				}
			}
			else
			{
				usernameText.setText("游客");
				signatureText.setText("您还没有登录");
				displayImage(userHeadView, "drawable://2130837917", ImageOptions.avatarOptions());
			}
		}
		else
		{
			usernameText.setText("游客");
			signatureText.setText("您还没有登录");
			displayImage(userHeadView, "drawable://2130837917", ImageOptions.avatarOptions());
		}
	}

	/***
	 * 刷新
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		refreshUserInfo();
	}

	/***
	 * 刷新个人信息
	 */
	@Override
	protected void refresh()
	{
		// The cursor must go back to "0" before loadFirstPage, because that method sends whatever
		// pageCursor holds.
		super.refresh();
		refreshUserInfo();
		progressDialog2.show();
		scrollToTop();
		pageCursor = "0";
		loadFirstPage();
	}

	/**
	 * 恢复instance状态，忽略恢复时的异常
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// A failed restore is printed and ignored, so the activity goes on with the state built in
		// onCreate.
		try
		{
			super.onRestoreInstanceState(savedInstanceState);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 封装连续快速点击
	 * 
	 * @param view
	 */
	public void registerDoubleClickListener(View view)
	{
		// Taps on the title bar go through DiscoverDebounceClickListener, which is built with this
		// activity.
		view.setOnClickListener(new DiscoverDebounceClickListener(this));
	}
	
	/**
	 * 置顶
	 */
	final void scrollToTop()
	{
		// Any exception from scrolling is swallowed and the call just does nothing.
		try
		{
			recyclerView.getRefreshableView().scrollToPosition(0);
		}
		catch (Exception e) 
		{
		}
	}
	
	/**
	 * 显示或隐藏新消息提示
	 */
	public void setNewMessageVisible(boolean visible)
	{
		// Showing is refused while the empty placeholder is visible or the banner is already up;
		// hiding always clears the flag.
		if (visible)
		{
			if (!newMessageVisible && emptyView.getVisibility() != View.VISIBLE)
			{
				newMessageVisible = true;
				if (newMessageView.getVisibility() == View.GONE)
				{
					newMessageView.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			newMessageVisible = false;
			if (newMessageView.getVisibility() == View.VISIBLE)
			{
				newMessageView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 查看新消息
	 */
	public void updateNewMessage()
	{
		// For example, a count of "3" sets the title to "3条新消息" and shows the banner, while "0",
		// an empty count or a null message clears it through clearNewMessage.
		if (new_message != null && !StringUtils.isEmpty(new_message.getCnt())
				&& NumberUtils.parseInt(new_message.getCnt()) > 0)
		{
			if (newMessageHead != null)
			{
				String imageurl = StringUtils.isEmpty(new_message.getUser_thumb()) ? "drawable://2130837917"
						: AppConfig.IMAGE_HOST + new_message.getUser_thumb();
				displayImage(newMessageHead, imageurl, ImageOptions.messageAvatarOptions());
			}
			if (newMessageTitle != null)
			{
				newMessageTitle.setText(new_message.getCnt() + "条新消息");
			}
			setNewMessageVisible(true);
		}
		else
		{
			clearNewMessage();
		}
	}
	
	public void loadComments(String productId, String userId, int position)
	{
		// The list position goes to the callback with the request, so the reply can be matched to
		// its row; the fixed value "1" is sent along too.
		MomentsApi.addRemark(context, productId, userId, "1", requestTag,
				new DiscoverLikeCallback(DiscoverMomentsActivity.this, position));
	}
	
	public void loadProductDetail(String remarkId, int position)
	{
		// The remark id is given to the callback as well, together with the position, for handling
		// the delete result.
		MomentsApi.deleteRemark(context, remarkId, requestTag, new UnlikeCallback(
				DiscoverMomentsActivity.this, position, remarkId));
	}

	/***
	 * 状态更新
	 * 
	 * @param orderId
	 * @param position
	 */
	public void loadStatus(String orderId, int position)
	{
		// Sends "0" as the new status for the order; RemoveDetailCallback gets the row position.
		OrderApi.setProdStatus(context, orderId, "0", requestTag,
				new RemoveDetailCallback(DiscoverMomentsActivity.this, position));
	}
	
	/***
	 * 删除评论
	 * 
	 * @param remarkId
	 * @param position
	 * @param index
	 */
	public void loadVerifyResult(String remarkId, int position, int index)
	{
		// Both the row position and index are handed to RemoveRemarkCallback with the remark id.
		MomentsApi.deleteRemark(context, remarkId, requestTag, new RemoveRemarkCallback(
				DiscoverMomentsActivity.this, position, index, remarkId));
	}
	
	/**
	 * 发布评价
	 */
	public void submitComment(String message, String prodId, String to_id, String replyId,
			int position, String replyType, String orderId)
	{
		// The progress dialog is shown before the request; AddRemarkCallback gets the position and
		// replyId to handle the result.
		progressDialog2.show();
		MomentsApi
				.addRemarkReply(context, message, prodId, to_id, replyId, replyType, orderId,
						requestTag, new AddRemarkCallback(DiscoverMomentsActivity.this, position,
								replyId));
	}
	
	/***
	 * 弹出确认对话框，对话框未显示时才弹出
	 */
	public void showShareDialog(String id, int position, int index)
	{
		// If the dialog is already open, the new request is ignored and the listener from the
		// first request stays in place.
		if (!popupDialog.isShowing())
		{
			popupDialog.setListener(new RetryRequestListener(DiscoverMomentsActivity.this, id,
					position, index));
			popupDialog.show();
		}
	}

	/***
	 * 网络状态改变
	 */
	@Override
	public void onNetworkChanged(boolean isConnected, String netType, String noticeType)
	{
	}
	
	/**
	 * 查看图片
	 * 
	 * @param position
	 * @param pos
	 */
	public void showImagePreview(int position, int pos)
	{
		// Nothing opens while the viewer is already showing or when position is outside dataList;
		// for example, position 2 with two posts does nothing.
		if (!maskImage.getMaskVisibility() && position >= 0 && !ListUtils.isEmpty(dataList)
				&& dataList.size() > position && getItem(position, dataList) != null)
		{
			OrderDetailsInfoBean proddetail = getItem(position, dataList).getProddetail();
			if (proddetail != null && !ListUtils.isEmpty(proddetail.getPic()))
			{
				List<MaskBean> entityList = new ArrayList<MaskBean>();
				for (int i = 0; i < proddetail.getPic().size(); i++)
				{
					ImageThumbBean imageThumbBean = (ImageThumbBean) proddetail.getPic().get(i);
					if (imageThumbBean != null)
					{
						// A missing size keeps its URL as "", while present sizes get the image
						// host put in front.
						String thumbS = "", thumbM = "", thumbL = "";
						if (!StringUtils.isEmpty(imageThumbBean.getS()))
						{
							thumbS = AppConfig.IMAGE_HOST + imageThumbBean.getS();
						}
						if (!StringUtils.isEmpty(imageThumbBean.getM()))
						{
							thumbM = AppConfig.IMAGE_HOST + imageThumbBean.getM();
						}
						if (!StringUtils.isEmpty(imageThumbBean.getL()))
						{
							thumbL = AppConfig.IMAGE_HOST + imageThumbBean.getL();
						}
						// The file sizes are read from the pic_s, pic_m and pic_l objects, so each
						// thumb needs all three present.
						MaskBean entity = new MaskBean(thumbS, thumbM, thumbL, imageThumbBean.getPic_s()
								.getFilesize(), imageThumbBean.getPic_m().getFilesize(), imageThumbBean
								.getPic_l().getFilesize());
						entityList.add(entity);
					}
				}
				if (!ListUtils.isEmpty(entityList))
				{
					// pos picks the picture the viewer opens on.
					maskImage.showImages(entityList, pos);
				}
			}
		}
	}
	
	/**
	 * 弹出回复框
	 */
	public void prepareReply(String prod_id, String productId, String remarkId, int position,
			String replyType, String to_id, String toName)
	{
		bottomLayout.setVisibility(View.VISIBLE);
		// replyType must not be null; "2" gives a comment hint and any other value a reply hint,
		// each followed by prod_id.
		if (replyType.equals("2"))
		{
			messageInput.setHint("评论:" + prod_id);
		}
		else
		{
			messageInput.setHint("回复:" + prod_id);
		}
		// The old send listener is removed before focusing, so a tap during the switch cannot send
		// with the previous reply target.
		sendButton.setOnClickListener(null);
		messageInput.setFocusable(true);
		messageInput.setFocusableInTouchMode(true);
		messageInput.requestFocus();
		faceLayout.showSoftInput();
		// The new listener holds this reply's target ids and position, and its click ends up in
		// sendComment.
		sendButton.setOnClickListener(new ItemClickListener(this, productId, remarkId, position,
				replyType, to_id, toName));
	}

	/**
	 * 隐藏回复框
	 */
	public void hideInputBar()
	{
		if (bottomLayout.getVisibility() == View.VISIBLE)
		{
			faceLayout.hideSoftInput();
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 901 with RESULT_OK clears the unread banner and count.
		if (requestCode == 901 && Activity.RESULT_OK == resultCode)
		{
			clearNewMessage();
		}
		else if (requestCode == 902)
		{
			if (resultCode == 101)
			{
				// An early return here and in the guards below skips the reset at the end, so the
				// pending indices stay set.
				if (data == null || data.getExtras() == null)
					return;
				OrderVerifyResultBean verifyResultBean = (OrderVerifyResultBean) data
						.getSerializableExtra("orderVerifyResultBean");
				if (verifyResultBean != null && verifyResultBean.getVerify_detail() != null
						&& verifyGroupIndex >= 0 && verifyItemIndex >= 0 && !ListUtils.isEmpty(dataList)
						&& !ListUtils.isEmpty(dataList.get(verifyGroupIndex).getVerifyresult())
						&& dataList.get(verifyGroupIndex).getVerifyresult().size() > verifyItemIndex
						&& dataList.get(verifyGroupIndex).getVerifyresult().get(verifyItemIndex) != null)
				{
					// The purchased result goes into the pending item in place, and is_viewed "1"
					// marks it as seen before the adapter refresh.
					dataList.get(verifyGroupIndex).getVerifyresult().get(verifyItemIndex)
							.setVerify_detail(verifyResultBean.getVerify_detail());
					dataList.get(verifyGroupIndex).getVerifyresult().get(verifyItemIndex).setIs_viewed("1");
					headerFooterAdapter.refresh();
					ToastUtils.show(context, "购买成功");
				}
				else
				{
					return;
				}
			}
			else if (resultCode == 102)
			{
				if (verifyGroupIndex >= 0 && verifyItemIndex >= 0 && !ListUtils.isEmpty(dataList)
						&& !ListUtils.isEmpty(dataList.get(verifyGroupIndex).getVerifyresult())
						&& dataList.get(verifyGroupIndex).getVerifyresult().size() > verifyItemIndex
						&& dataList.get(verifyGroupIndex).getVerifyresult().get(verifyItemIndex) != null)
				{
				}
				else
				{
					return;
				}
			}
			// Reached after a handled 101, a 102 whose indices are valid, or any other result code
			// for 902.
			verifyGroupIndex = -1;
			verifyItemIndex = -1;
		}
	}
	
	/**
	 * 删除评论
	 * 
	 * @param prodId
	 * @param remarkId
	 */
	public void removeComment(String prodId, String remarkId)
	{
		// Only the first post whose prod id matches is changed, and only its first remark with an
		// equal id is removed; remarkId must not be null.
		if (!ListUtils.isEmpty(dataList))
		{
			int n = dataList.size();
			boolean isFinder = false;
			for (int a = 0; a < n; a++)
			{
				if (!isFinder)
				{
					TreasuryDetilasBean momentsBean = getItem(a, dataList);
					if (momentsBean != null && momentsBean.getProdinfo() != null
							&& !StringUtils.isEmpty(momentsBean.getProdinfo().getProd_id())
							&& momentsBean.getProdinfo().getProd_id().equals(prodId))
					{
						List<OrderRemarkBean> orderRemarkBeans = momentsBean.getRemark();
						if (!ListUtils.isEmpty(orderRemarkBeans))
						{
							int m = orderRemarkBeans.size();
							for (int b = 0; b < m; b++)
							{
								String id = orderRemarkBeans.get(b).getRemark_id();
								if (!StringUtils.isEmpty(id) && remarkId.equals(id))
								{
									isFinder = true;
									LogUtils.logError("BRDE", "广播删除评论 —— 找到了  开始执行 ");
									
									// The inner break and the isFinder check in the outer loop end
									// both loops after one removal, so the shifted indices are
									// never used.
									dataList.get(a).getRemark().remove(b);
									headerFooterAdapter.refresh();
									break;
								}
							}
						}
					}
				}
				else
				{
					break;
				}
			}
		}
	}
	
	/**
	 * 删除产品
	 * 
	 * @param prodId
	 */
	public void removeProduct(String prodId)
	{
		if (!ListUtils.isEmpty(dataList))
		{
			int n = dataList.size();
			for (int a = 0; a < n; a++)
			{
				TreasuryDetilasBean momentsBean = getItem(a, dataList);
				if (momentsBean != null && momentsBean.getProdinfo() != null
						&& !StringUtils.isEmpty(momentsBean.getProdinfo().getProd_id())
						&& momentsBean.getProdinfo().getProd_id().equals(prodId))
				{
					// The method returns right after removing, so the stale count n and the
					// shifted indices are never used again.
					dataList.remove(a);
					boolean loadMore = false;
					// When the last post is gone: show the empty state, reset the cursor and the
					// loaded flag, refresh the adapter, and then ask for the first page again.
					if (ListUtils.isEmpty(dataList))
					{
						setStateView(1, true, false);
						loadMore = true;
						pageCursor = "0";
						isDataLoaded = false;
					}
					headerFooterAdapter.refresh();
					if (loadMore)
					{
						loadFirstPage();
					}
					LogUtils.logError("BRDE", "广播删除产品 —— 找到了  开始执行 ");
					return;
				}
			}
		}
	}
	
	/**
	 * 添加评论
	 * 
	 * @param prodId
	 * @param orderId
	 * @param orderRemarkBean
	 */
	public void addComment(String prodId, String orderId, OrderRemarkBean orderRemarkBean)
	{
		if (!ListUtils.isEmpty(dataList))
		{
			int n = dataList.size();
			for (int a = 0; a < n; a++)
			{
				TreasuryDetilasBean momentsBean = getItem(a, dataList);
				if (momentsBean != null && momentsBean.getProdinfo() != null
						&& !StringUtils.isEmpty(momentsBean.getProdinfo().getProd_id())
						&& momentsBean.getProdinfo().getProd_id().equals(prodId))
				{
					// A post with no remark list gets a new one holding just this remark;
					// otherwise the remark is added to the end.
					if (ListUtils.isEmpty(momentsBean.getRemark()))
					{
						List<OrderRemarkBean> orderRemarkBeans = new ArrayList<OrderRemarkBean>();
						orderRemarkBeans.add(orderRemarkBean);
						dataList.get(a).setRemark(orderRemarkBeans);
					}
					else
					{
						dataList.get(a).getRemark().add(orderRemarkBean);
					}

					headerFooterAdapter.refresh();
					// The input box is cleared only when a matching post is found.
					clearInputText();
					LogUtils.logError("BRDE", "广播评价 or 回复 —— 找到了  开始执行 ");

					return;
				}
			}
		}
	}
	
	/***
	 * 更新点赞
	 * 
	 * @param prodId
	 * @param flag
	 * @param remarkId
	 * @param orderRemarkBean
	 */
	public void updateLike(String prodId, String flag, String remarkId, OrderRemarkBean orderRemarkBean)
	{
		if (!ListUtils.isEmpty(dataList))
		{
			int n = dataList.size();
			for (int a = 0; a < n; a++)
			{
				TreasuryDetilasBean momentsBean = getItem(a, dataList);
				if (momentsBean != null && momentsBean.getProdinfo() != null
						&& !StringUtils.isEmpty(momentsBean.getProdinfo().getProd_id())
						&& momentsBean.getProdinfo().getProd_id().equals(prodId))
				{
					// flag "0" adds a like built from orderRemarkBean; any other flag removes the
					// like whose remark id equals remarkId. For example, flag "1" with "r7"
					// removes the like with remark id "r7" and sets self_like_id to "0".
					if (!flag.equals("0"))
					{
						// These early returns skip the adapter refresh, so nothing on screen
						// changes.
						if (StringUtils.isEmpty(remarkId))
							return;

						List<MomentsLikeBean> likeBeans = dataList.get(a).getLike();
						for (int b = 0; b < likeBeans.size(); b++)
						{
							if (dataList.get(a).getLike().get(b).getRemark_id().equals(remarkId))
							{
								dataList.get(a).getLike().remove(b);
								dataList.get(a).setSelf_like_id("0");

								break;
							}
						}
					}
					else
					{
						if (orderRemarkBean == null)
							return;
						MomentsLikeBean momentsLikeBean = new MomentsLikeBean();
						momentsLikeBean.setFrom_user_id(orderRemarkBean.getFrom_user_id());
						momentsLikeBean.setProd_id(orderRemarkBean.getProd_id());
						momentsLikeBean.setUser_name(orderRemarkBean.getUser_name());
						momentsLikeBean.setRemark_id(orderRemarkBean.getRemark_id());

						if (ListUtils.isEmpty(dataList.get(a).getLike()))
						{
							List<MomentsLikeBean> likeBeans = new ArrayList<MomentsLikeBean>();
							likeBeans.add(momentsLikeBean);

							dataList.get(a).setLike(likeBeans);
						}
						else
						{
							dataList.get(a).getLike().add(momentsLikeBean);
						}
						// self_like_id takes the new like's remark id, which the removal branch
						// later sets back to "0".
						dataList.get(a).setSelf_like_id(orderRemarkBean.getRemark_id());
					}
					headerFooterAdapter.refresh();
					LogUtils.logError("BRDE", "广播点赞 or 取消点赞 —— 找到了  开始执行 ");

					return;
				}
			}
		}
	}
	
	/**
	 * 更新鉴定结果描述
	 * 
	 * @param prodId
	 * @param orderId
	 * @param orderVerifyResultBean
	 * @param i
	 */
	public void updateVerifyResult(String prodId, String orderId,
			OrderVerifyResultBean orderVerifyResultBean, String i)
	{
		if (!ListUtils.isEmpty(dataList))
		{
			String content = "";
			int n = dataList.size();
			boolean isFinder = false;
			for (int a = 0; a < n; a++)
			{
				if (!isFinder)
				{
					TreasuryDetilasBean momentsBean = getItem(a, dataList);
					// A post qualifies only if its prod id matches, its is_from is "1" and it has
					// verify results; any other post is skipped.
					if (momentsBean == null || momentsBean.getProdinfo() == null
							|| StringUtils.isEmpty(momentsBean.getProdinfo().getProd_id())
							|| StringUtils.isEmpty(momentsBean.getProdinfo().getIs_from())
							|| !momentsBean.getProdinfo().getProd_id().equals(prodId)
							|| !momentsBean.getProdinfo().getIs_from().equals("1")
							|| ListUtils.isEmpty(momentsBean.getVerifyresult()))
					{
					}
					else
					{
						List<OrderVerifyResultBean> verifyResults = momentsBean.getVerifyresult();
						int m = verifyResults.size();
						for (int b = 0; b < m; b++)
						{
							if (verifyResults.get(b) == null
									|| StringUtils.isEmpty(verifyResults.get(b).getOrder_id())
									|| !verifyResults.get(b).getOrder_id().equals(orderId))
							{
							}
							else
							{
								isFinder = true;
								// The first result with a matching order id gets the new detail
								// and is marked viewed; i must not be null and only picks the log
								// label.
								verifyResults.get(b).setVerify_detail(
										orderVerifyResultBean.getVerify_detail());
								verifyResults.get(b).setIs_viewed("1");
								if (i.equals("0"))
								{
									content = "扣除积分";
									headerFooterAdapter.refresh();
								}
								else if (i.equals("1"))
								{
									content = "扣除积分余额支付";
									headerFooterAdapter.refresh();
								}
								else if (i.equals("2"))
								{
									content = "扣除积分 第三方支付";
								}
								// This refresh runs for every value of i, after any refresh
								// already done in the branches above.
								headerFooterAdapter.refresh();
								LogUtils.logError("BRDE", "广播 查看鉴定结果 —— 找到了  开始执行    " + content);

								break;
							}
						}
					}
				}
				else
				{
					break;
				}
			}
		}
	}

	/**
	 * 删除产品确认对话框，3秒内不重复弹出
	 * 
	 * @param position
	 * @param prodId
	 */
	public void showDeleteDialog(int position, String prodId)
	{
		// Requests less than 3000 ms after the last dialog are ignored; for example, taps at 0 ms
		// and 2500 ms give one dialog, while a tap at 3000 ms gives a second.
		if (System.currentTimeMillis() - this.lastDeleteTime >= 3000L)
		{
			this.lastDeleteTime = System.currentTimeMillis();
			AnimDialog dialog = new AnimDialog(context, 3);
			dialog.setTitleText("确认删除吗?");
			dialog.setContentText("删除此宝贝将无法找回");
			dialog.setConfirmText("删除");
			dialog.setCancelText("取消");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setShowCancelButton(true);
			// The confirm listener gets the dialog, prodId and position so it can close the dialog
			// and carry out the delete.
			dialog.setConfirmClickListener(new DialogConfirmListener(this, dialog, prodId, position));
			dialog.setCancelClickListener(new DialogCancelListener(this, dialog));
			dialog.show();
		}
	}

	/**
	 * 弹出发布对话框
	 */
	public void showPhotoPicker()
	{
		// A new publish dialog is built on each call, and PublishChoiceListener handles the option
		// picked.
		PublishDialog publishDialog = new PublishDialog(context);
		publishDialog.setListener(new PublishChoiceListener(this));
		publishDialog.show();
	}

}

/*
 * Shows the details of one collection item, whose id comes from the launching intent: the poster's
 * profile, an image carousel, expert verification results, user remarks, the poster's rating of
 * the expert, and sharing. onCreate reads the id, initData binds views and listeners, initView
 * sets them up, and the first onResume asks MomentsApi for the details. fillData copies the
 * treasuryDetails bean into the views, the share fields and the result intent. Scroll positions
 * become Handler messages that fade the title bar over the height of the carousel. Tapping an
 * expert result opens a bottom reply panel that sends through MomentsApi, and tapping a carousel
 * image opens a full-screen MaskImage that the back key closes first.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.jallanex.R;
import com.jallanex.adapter.AntiquesExpertCommentAdapter;
import com.jallanex.adapter.RemarkAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.IBaseBean;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderUserInfoBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.orders.RemarkToExpertBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.chat.ChatManager;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.ResourceUtils;
import com.jallanex.utils.ShareUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ImageCycleView;
import com.jallanex.widget.ListViewForScrollView;
import com.jallanex.widget.MaskImage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity passes itself as the listener for scrolling, network changes and the carousel, so
 * the callbacks below come from those widgets.
 */
public class ObjectDetailsAudioActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView>, OnScrollListener, BaseActivity.NetworkStateListener,
		ImageCycleView.ImageCycleListener {
	// 滚动视图 用于下拉刷新
	PullToRefreshScrollView pullToRefreshScrollView;
	// 用户头像
	private ImageView userHeadView;
	// 用户昵称
	private TextView userNameView;
	// 专业鉴定师认证
	private ImageView officialIconView;
	// 用户等级
	private ImageView userLevelView;
	// 评估时间
	private TextView submitTimeView;
	// 用户说明内容
	private TextView userMemoView;
	// 用户评论条数
	private TextView userCommentCountView;
	// 用户更多评论
	private LinearLayout userCommentMoreLayout;
	/**
	 * The bottom reply panel; showReplyInput shows it and resetInputPanel hides it, each time
	 * together with overlayView.
	 */
	LinearLayout bottomLayout;
	Button sendButton;
	EditText messageEditText;
	/**
	 * A translucent area behind the reply panel; tapping it dismisses the panel through
	 * resetInputPanel.
	 */
	private View overlayView;
	// 专家验证结果listview
	private ListViewForScrollView expertCommentListView;
	// 专家验证结果列表
	private List<OrderVerifyResultBean> verifyResults;
	// 专家验证结果adapter
	private AntiquesExpertCommentAdapter verifyResultAdapter;
	// 评估护卫layout
	private LinearLayout remarkToExpertLayout;
	// 评估护卫icon
	private ImageView evaluateIconView;
	// 评估护卫text
	private TextView evaluateTextView;
	// 评估护卫备注
	private TextView evaluateMemoView;
	// 用户评论listview
	ListViewForScrollView userCommentListView;
	// 用户评论列表
	List<OrderRemarkBean> remarkList;
	// 用户评论adapter
	RemarkAdapter remarkAdapter;
	// 用户添加评论
	private TextView editView;
	// 藏品id;
	String prodId;
	// 标题背景层
	RelativeLayout titleBgLayout;
	LinearLayout rightTitleLayout;
	// 标题imageview
	ImageView titleImageView;
	// 标题文字
	TextView titleValueView;
	// 标题imageview
	ImageView titleImageView2;
	/**
	 * Passed as the request tag on each API call in this class.
	 */
	private String tag = "ObjectDetailsAudioActivity";
	// 标题上一次渐变alpha
	private int lastAlpha = 0;
	// 点评条数
	private int remarkCount = 0;
	// 顶部图片
	private ImageCycleView imageCycleView;
	// 顶部图片下载地址
	private ArrayList<String> imageUrls;
	// 顶部图片缩略图地址
	private ArrayList<String> thumbUrls;
	// layout
	private RelativeLayout wholeLayout;
	/**
	 * 显示图片的遮罩层
	 */
	private MaskImage maskImage;
	/**
	 * 遮罩层需要的图片 缓存地址
	 */
	private ArrayList<MaskBean> maskBeans;
	/**
	 * Inflated once in initData and added as a header of the user comment list only when the
	 * details contain no remarks.
	 */
	View emptyView = null;
	// 称号
	private String defaultCount = "0";
	// 详情数据
	TreasuryDetilasBean treasuryDetails = null;

	/**
	 * The share fields are filled by fillData; onShare needs title, thumb and url to be non-empty.
	 */
	String shareUrl = "";
	String shareThumb = "";
	String shareTitle = "";
	String shareContent = "";
	/**
	 * Sent as a string to getProdRemarks; it starts at 2, and fillData sets it to 1 when the
	 * details contain no remarks.
	 */
	int remarkType = 2;
	/**
	 * Makes onResume request the details only on the first resume of this instance.
	 */
	private boolean needLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setLayout because Android rejects window features that are requested after
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ChatManager.getInstance().init(getApplicationContext());
		setLayout(R.layout.activity_object_details_audio);
		// prodId must be read before onResume uses it; the request itself waits for onResume.
		readIntentExtras();
		initData();
		// initView configures views that initData finds, so the order of these two calls matters.
		initView();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// If the intent has no extras, prodId stays null and that null is what loadDetails
			// sends.
			prodId = (String) intent.getSerializableExtra("prodId");
		}
	}

	@Override
	public void initData() {
		this.setNetworkListener(this);
		imageUrls = new ArrayList<String>();
		thumbUrls = new ArrayList<String>();
		maskBeans = new ArrayList<MaskBean>();
		verifyResults = new ArrayList<OrderVerifyResultBean>();
		expertCommentListView = (ListViewForScrollView) findView(R.id.product_details_expert_comment_listview);
		remarkList = new ArrayList<OrderRemarkBean>();

		titleBgLayout = (RelativeLayout) findView(R.id.product_details_title_bg1);
		titleImageView = (ImageView) findView(R.id.product_details_title_img);
		titleValueView = (TextView) findView(R.id.product_details_title_value);
		titleImageView2 = (ImageView) findView(R.id.product_details_title_img2);

		pullToRefreshScrollView = (PullToRefreshScrollView) findView(R.id.product_details_scrollview);
		wholeLayout = (RelativeLayout) findView(R.id.product_wholeLayout);
		userCommentMoreLayout = (LinearLayout) findView(R.id.product_details_user_comment_more);
		// 顶部图片
		imageCycleView = (ImageCycleView) findView(R.id.product_details_imageCycle);
		userHeadView = (ImageView) findView(R.id.product_details_user_head);
		userNameView = (TextView) findView(R.id.product_details_user_name);
		officialIconView = (ImageView) findView(R.id.product_details_is_official);
		userLevelView = (ImageView) findView(R.id.product_details_user_level);
		rightTitleLayout = (LinearLayout) findView(R.id.product_details_righttitle_layout);
		submitTimeView = (TextView) findView(R.id.product_details_user_submit_time);
		userMemoView = (TextView) findView(R.id.product_details_user_memo);
		userCommentCountView = (TextView) findView(R.id.product_details_user_comment_number);
		userCommentListView = (ListViewForScrollView) findView(R.id.product_details_user_comment_listview);
		remarkToExpertLayout = (LinearLayout) findView(R.id.product_details_remark_to_expert_layout);
		evaluateIconView = (ImageView) findView(R.id.product_details_user_evaluate_icon);
		evaluateTextView = (TextView) findView(R.id.product_details_user_evaluate_text);
		evaluateMemoView = (TextView) findView(R.id.product_details_user_evaluate_memo);
		// 用户添加评论
		editView = (TextView) findView(R.id.product_details_edit);

		emptyView = LayoutInflater.from(context).inflate(R.layout.view_order_comment_empty, null);
		remarkAdapter = new RemarkAdapter(this);
		verifyResultAdapter = new AntiquesExpertCommentAdapter(context);
		maskImage = new MaskImage(this);

		// A click on an expert result row goes to OrderVerifyClickListener, which opens the reply
		// panel for that result's order.
		verifyResultAdapter.setOnVerifyClickListener(new OrderVerifyClickListener());
		//找到底部的布局dialog布局，和dialog底部的填充区域
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		sendButton = (Button) findViewById(R.id.btn_send);
		//灰色的有透明度底部区域
		overlayView = findViewById(R.id.v_view);
		overlayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetInputPanel();
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener()    //发送评论按钮事件
        {
			@Override
			public void onClick(View v) {
				sendReply();
			}
		});


		messageEditText = (EditText) findViewById(R.id.et_sendmessage);		//评论输入框
		// textWatcher is a field that is set while the activity is constructed, so it already
		// exists when this runs.
		messageEditText.addTextChangedListener(textWatcher);

	}

	/**
	 * Clears the draft, hides the overlay and the reply panel, and closes the soft keyboard. The
	 * overlay tap listener calls it.
	 */
	public void resetInputPanel()	//隐藏dialog
    {
		messageEditText.setText("");
		messageEditText.requestFocus();
		// Visibility is changed only when needed, so calling this while the panel is already
		// hidden does nothing beyond clearing text and hiding the keyboard.
		if (overlayView.getVisibility() == View.VISIBLE)
		{
			overlayView.setVisibility(View.GONE);
		}
		if (bottomLayout.getVisibility() == View.VISIBLE)
		{
			bottomLayout.setVisibility(View.GONE);
		}
		//隐藏键盘
		((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
	}

	/**
	 * 评论输入框的输入监听
	 */
	TextWatcher textWatcher = new CharLimitWatcher(this);

	@Override
	public void initView() {
		// Pull-to-refresh gestures are switched off. More loading relies on bottom refresh and the
		// last-load listener instead.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshScrollView.setBottomRefresh(true);
		pullToRefreshScrollView.setOnScrollLastLoadListener(scrollLoadListener);
		// 鉴定专家证书
		expertCommentListView.setAdapter(verifyResultAdapter);
		verifyResultAdapter.replaceItems(verifyResults);
		expertCommentListView.setFocusable(false);
		expertCommentListView.setDividerHeight(0);
		userCommentListView.setDividerHeight(0);
		userCommentListView.setFocusable(false);
		addLoadingFooter(context, userCommentListView);

		/**
		 * 遮罩层
		 */
		maskImage.setBackgroundResource(R.color.semi_transparent);
		// The mask fills wholeLayout and is added as its last child, so it draws above the other
		// content when shown.
		maskImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		maskImage.setVisibility(View.GONE);
		maskImage.setNetworkStatus(false);
		wholeLayout.addView(maskImage);

		pullToRefreshScrollView.setOnScroll(this);
		// Posts an alpha of 0 so the title bar starts with a transparent background before any
		// scroll happens.
		resetScrollAlpha();
	}

	/**
	 * Shows the overlay and the reply panel and records which order the reply is for. Only
	 * replyOrderId is stored; orderId is not read here.
	 */
	public void showReplyInput(String orderId, String replyOrderId) {
		messageEditText.requestFocus();
		if (overlayView.getVisibility() == View.GONE)
		{
			overlayView.setVisibility(View.VISIBLE);
		}
		if (bottomLayout.getVisibility() == View.GONE)
		{
			bottomLayout.setVisibility(View.VISIBLE);
		}
		replyTargetId = replyOrderId;
		// The keyboard toggle waits 100 ms, so the panel has just been made visible when the
		// keyboard opens.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE)).
						toggleSoftInputFromWindow(messageEditText.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 100);
	}

	/**
	 * The order id of the expert result being replied to. showReplyInput sets it and sendReply
	 * sends it.
	 */
	private String replyTargetId;
	/**
	 * Sent with replyTargetId as the second id argument of addExtraVerify.
	 */
	String replyId;

	@Override
	public void onResume() {
		super.onResume();

		// Clearing the flag stops a detail reload each time the user returns to this screen.
		if (needLoad) {
			loadDetails(prodId);
			needLoad = false;
		}

		if (imageCycleView != null) {
			// Rebinds the carousel on every resume, which pairs with the pause in onPause and
			// onDestroy.
			imageCycleView.setImageResources(thumbUrls, this, 0);
		}
	}

	public void sendReply() {

		// progressDialog comes from BaseActivity and is shown before the supplement request goes
		// out.
		progressDialog.show();
		MomentsApi.addExtraVerify(context, replyTargetId, replyId, tag, new SupplementCallback(this));
	}

	/* 加载详情start***************************** */

	/**
	 * 加载详情
	 * 
	 * @param prodId
	 */
	public void loadDetails(String prodId) {
		progressDialog.show();

		// The product id is sent with the fixed type argument "2", and DetailsLoadCallback
		// receives this activity.
		MomentsApi.getProductDetail(context, prodId, "2", tag, new DetailsLoadCallback(this));
	}

	// 详情填充数据
	protected void fillData() {
		// Nothing is rendered while treasuryDetails is null. Each sub-bean below is checked on its
		// own, so a partial response fills only its own sections.
		if (treasuryDetails != null) {
			OrderUserInfoBean userinfo = treasuryDetails.getUserinfo();
			TreasuryInfoBean prodinfo = treasuryDetails.getProdinfo();
			OrderDetailsInfoBean proddetail = treasuryDetails.getProddetail();
			RemarkToExpertBean remark_to_expert = treasuryDetails.getRemark_to_expert();

			List<OrderVerifyResultBean> verifyresult = treasuryDetails.getVerifyresult();
			List<OrderRemarkBean> remark = treasuryDetails.getRemark();

			if (userinfo != null) {
				// 用户昵称
				if (!StringUtils.isEmpty(userinfo.getNickname())) {
					userNameView.setText(userinfo.getNickname());
				}
				// 用户头像
				if (!StringUtils.isEmpty(userinfo.getUser_thumb())) {
					displayImage(userHeadView, AppConfig.IMAGE_HOST
							+ userinfo.getUser_thumb(), ImageOptions.getAvatarOptions());
				} else {
					// With no avatar path, a fixed drawable URI is loaded as the avatar with the
					// same options.
					displayImage(userHeadView, "drawable://2130837917", ImageOptions
							.getAvatarOptions());
				}

				// 是否专业鉴定师认证
				if (!StringUtils.isEmpty(userinfo.getIs_offical())) {
					// Only the exact string "1" shows the official badge; any other value, and an
					// empty value, hides it.
					if (userinfo.getIs_offical().equals("1")) {
						officialIconView.setVisibility(View.VISIBLE);
						officialIconView.setBackgroundResource(R.drawable.icon_persent);
					} else {
						officialIconView.setVisibility(View.GONE);
					}
				} else {
					officialIconView.setVisibility(View.GONE);
				}

				// 用户等级
				if (!StringUtils.isEmpty(userinfo.getUser_level())) {
					userLevelView.setVisibility(View.VISIBLE);;
					// The level picks a drawable by name: a level of "3" looks up "icon_v3".
					userLevelView.setBackgroundResource(ResourceUtils.getDrawableId(
							context, "icon_v" + userinfo.getUser_level()));
				} else {
					userLevelView.setVisibility(View.GONE);
				}
			}

			if (prodinfo != null) {
				// 提交时间
				if (!StringUtils.isEmpty(prodinfo.getCreate_time())) {
					// create_time is in seconds; appending "000" multiplies it by 1000 for a
					// millisecond value, so "1" becomes 1000.
					submitTimeView.setText(DateUtils.formatDate(
							NumberUtils.parseLong(prodinfo.getCreate_time() + "000")));
				}
				//hot_level  display_cnt
				Intent intent = new Intent();
				intent.putExtra("hot_level", prodinfo.getHot_level());
				intent.putExtra("hot_count",prodinfo.getDisplay_cnt());

				setResult(RESULT_OK,intent);

			}

			if (proddetail != null) {
				// 说明内容
				if (!StringUtils.isEmpty(proddetail.getMemo())) {
					userMemoView.setText(StringUtils.clean(proddetail.getMemo()));
				} else {
					userMemoView.setText("暂无说明");
				}
				// 顶部图片
				if (imageUrls == null) {
					imageUrls = new ArrayList<String>();
				}
				if (thumbUrls == null) {
					thumbUrls = new ArrayList<String>();
				}
				// The three image lists are cleared as a group, keyed on thumbUrls, so a repeat
				// fill replaces the entries instead of adding to them.
				if (!ListUtils.isEmpty(thumbUrls)) {
					imageUrls.clear();
					thumbUrls.clear();
					maskBeans.clear();
				}
				// For each non-null picture, imageUrls gets the medium URL if it is in the disk
				// cache, otherwise the small URL if its path is non-empty. thumbUrls gets the
				// medium URL only when its path is non-empty, and maskBeans always gets one entry
				// with all three sizes.
				if (!ListUtils.isEmpty(proddetail.getPic())) {
					for (int index = 0; index < proddetail.getPic().size(); index++) {
						ImageThumbBean thumbBean = proddetail.getPic().get(
								index);
						if (thumbBean != null) {
							String smallPicUrl = AppConfig.IMAGE_HOST
									+ thumbBean.getS();
							String mediumPicUrl = AppConfig.IMAGE_HOST
									+ thumbBean.getM();
							// 判断缩略图是否已缓存
							if (isDiskCached(mediumPicUrl)) {
								imageUrls.add(mediumPicUrl);
							} else if (!StringUtils.isEmpty(thumbBean.getS())) {
//								小地址
								imageUrls.add(smallPicUrl);
							}
							if (!StringUtils.isEmpty(thumbBean.getM())) {
//								中地址
								thumbUrls.add(mediumPicUrl);
							}
							String largePicUrl = AppConfig.IMAGE_HOST
									+ thumbBean.getL();
							// 小地址，中地址，大地址
							MaskBean maskBean = new MaskBean(smallPicUrl,
									mediumPicUrl, largePicUrl,
									thumbBean.getPic_s().getFilesize(),
									thumbBean.getPic_m().getFilesize(),
									thumbBean.getPic_l().getFilesize());
							maskBeans.add(maskBean);
						}
					}
				}
			}
			// Runs even when proddetail is null, and then binds whatever thumbUrls already holds.
			imageCycleView.setImageResources(thumbUrls, this, 0);
			// 鉴定专家列表.
			if (!ListUtils.isEmpty(verifyresult)) {
			}
			// verifyResults keeps the instance handed to replaceItems in initView; its contents
			// are replaced in place and the adapter is then notified.
			if (!ListUtils.isEmpty(verifyresult)) {
				verifyResults.clear();
				ListUtils.addAll(verifyResults, verifyresult);
				//verifyResults  是一个容器用与adapter使用
				//verifyresult  数据来源；
				verifyResultAdapter.notifyDataSetChanged();
			}
			// 初始化 全部点评内容
			if (!ListUtils.isEmpty(remarkList)) {
				// Empties the remark list before it is refilled from the new response.
				remarkList.clear();
			}
			// With remarks, loading at the bottom stays open. Without remarks, remarkType becomes
			// 1, the empty header is added and the scroll view is marked as fully loaded.
			if (!ListUtils.isEmpty(remark)) {
				ListUtils.addAll(remarkList, remark);
				if (remarkList.size() >= 5) {		//  点评个数>5
				}
				userCommentListView.setAdapter(remarkAdapter);
				remarkAdapter.replaceItems(remarkList);
				remarkAdapter.notifyDataSetChanged();
				pullToRefreshScrollView.setIsAllDataEnd(false);
			} else {
				remarkType = 1;
				// The header is added before setAdapter, because older ListView versions only
				// accept headers added before an adapter is set.
				userCommentListView.addHeaderView(emptyView);
				userCommentListView.setAdapter(remarkAdapter);
				remarkAdapter.replaceItems(remarkList);
				remarkAdapter.notifyDataSetChanged();
				pullToRefreshScrollView.setIsAllDataEnd(true);
			}
			hideLoading();

			// 点评条数
			if (!StringUtils.isEmpty(treasuryDetails.getRemark_cnt())
				&&!treasuryDetails.getRemark_cnt().equals("0")) {
				// A count of "12" shows as "( 12 )" and sets remarkCount to 12; an empty count or
				// "0" leaves both unchanged.
				userCommentCountView.setText("( "
						+ treasuryDetails.getRemark_cnt() + " )");
				remarkCount = NumberUtils.parseInt(treasuryDetails.getRemark_cnt());
			}
			// 分享

			if (!StringUtils.isEmpty(treasuryDetails.getShare_url())) {
				// The share title is taken only when a share URL is present.
				shareUrl = treasuryDetails.getShare_url();
				shareTitle = treasuryDetails.getShare_title();
				LogUtils.logError("url", shareUrl);
				if (treasuryDetails.getProdinfo() != null
						&& !StringUtils.isEmpty(treasuryDetails.getProdinfo()
						.getProd_thumb())) {
					// The share thumb becomes a full URL by prefixing the image host.
					shareThumb = AppConfig.IMAGE_HOST
							+ treasuryDetails.getProdinfo().getProd_thumb(); //分享有 图片地址
				}
			}
			if (StringUtils.isEmpty(shareThumb)) {

			}
			// The memo becomes the share content only while the content is still empty, so a later
			// fill keeps the first value.
			if (StringUtils.isEmpty(shareContent)) {
				if (proddetail != null
						&& !StringUtils.isEmpty(proddetail.getMemo())) {
					shareContent = proddetail.getMemo();		//分享的内容即memo
				}
			}
			if (StringUtils.isEmpty(shareContent)) {
				// A fixed text makes sure shareContent is never empty once a fill has run.
				shareContent = "极速鉴宝藏友宝贝分享";
			}
			// 评估护甲

			if (!StringUtils.isEmpty(treasuryDetails.getIs_remark())) {
				// An is_remark of "0", or an empty one, hides the rating. Otherwise the rating
				// shows only when remark_result is non-empty: "1", "2" and "3" each set an icon, a
				// label and a colour, and other values keep the previous ones while still updating
				// the memo.
				if (treasuryDetails.getIs_remark().equals("0")) {
					remarkToExpertLayout.setVisibility(View.GONE);
				} else {
					if (remark_to_expert != null) {
						String remark_result = remark_to_expert
								.getRemark_result();
						if (!StringUtils.isEmpty(remark_result)) {
							remarkToExpertLayout.setVisibility(View.VISIBLE);
							if (remark_result.equals("1")) {

								evaluateIconView
										.setBackgroundResource(R.drawable.icon_face_very_satisfied);
								evaluateTextView.setText("非常满意");
								// The colours are opaque ARGB literals whose high byte 0xff gives
								// full opacity.
								evaluateTextView.setTextColor(0xffeb6450);
							} else if (remark_result.equals("2")) {
								evaluateTextView.setText("满意");
								evaluateIconView
										.setBackgroundResource(R.drawable.icon_face_satisfied);
								evaluateTextView.setTextColor(0xfff8bd00);
							} else if (remark_result.equals("3")) {
								evaluateTextView.setText("不满意");
								evaluateIconView
										.setBackgroundResource(R.drawable.icon_face_dissatisfied);
								evaluateTextView.setTextColor(0xff999999);
							}
							evaluateMemoView.setText(remark_to_expert
									.getMemo());
						} else {
							remarkToExpertLayout.setVisibility(View.GONE);
						}
					} else {
						remarkToExpertLayout.setVisibility(View.GONE);
					}
				}
			} else {
				remarkToExpertLayout.setVisibility(View.GONE);
			}
		}
	}

	/* 加载详情end***************************** */
	/* 加载点评列表start***************************** */

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pausing the carousel and stopping expert playback keeps both from running while the
		// screen is not in front.
		if (imageCycleView != null) {
			imageCycleView.pause();
		}
		if (verifyResultAdapter != null) {
			verifyResultAdapter.stopAllPlayback();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageCycleView != null) {
			imageCycleView.pause();
		}
		if (verifyResultAdapter != null) {
			verifyResultAdapter.stopAllPlayback();
		}
		// The image lists are released after playback stops.
		imageUrls = null;
		thumbUrls = null;
		maskBeans = null;
		System.gc();
	}

	@Override
	public void onNetworkChanged(boolean next, String oldNetworkName,
			String newNetworkName) {
	}

	/**
	 * 监听滚动
	 */
	@Override
	public void onScroll(int y) {
		// With a carousel bottom of 500: y = 250 gives 0.5 * 255 = 127, so the title turns white;
		// y = 4 gives 2, which snaps to 0; and y of 500 or more sends 255 only once.
		int constheight = imageCycleView.getBottom();
		if (y >= constheight) {
			if (lastAlpha != 255) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = 255;
				msg.arg2 = 0;
				handler.sendMessage(msg);

				lastAlpha = 255;
			}
			return;
		} else if (y == 0) {
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = 0;
			msg.arg2 = 255;
			handler.sendMessage(msg);


		} else {
			// Resetting the guard lets the next scroll past the carousel send 255 again.
			lastAlpha = 0;
			int alpha = (int) (((float) y / (float) constheight) * 255);
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = alpha;
			msg.arg2 = 255 - alpha;
			if (alpha <= 2) {
				msg.arg1 = 0;
				msg.arg2 = 255;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * mutate() gives the background its own drawable state, so the alpha change does not spread to
	 * other users of the same drawable. Only the first value is used here.
	 */
	private void updateTitleAlpha(int alpha, int arg2) {
		titleBgLayout.getBackground().mutate().setAlpha(alpha);

		// 127 is about half of 255, so the icon and text switch when the background is half
		// opaque.
		if (alpha >= 127) {
			titleImageView.setImageResource(R.drawable.return_arrow_write);
			titleValueView.setTextColor(0xffffffff);

		} else {
			titleImageView.setImageResource(R.drawable.return_arrow);
			titleValueView.setTextColor(0xffe4ae27);
		}

	}

	/**
	 * 将滚动指示设置为0
	 */
	private void resetScrollAlpha() {
		// arg2 stays 0; updateTitleAlpha reads only arg1.
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = 0;
		handler.sendMessage(msg);
	}

	/** 标题渐变 */
	Handler handler = new Handler() {
		// The Handler is created while the activity is constructed on the main thread, so title
		// updates run on the UI thread.
		public void handleMessage(Message msg) {
			int alpha = msg.arg1;
			int alpha2 = msg.arg2;
			updateTitleAlpha(alpha, alpha2);
		}
	};

	/**
	 * Registered on the scroll view in initView and built with this activity.
	 */
	OnScrollLastLoadListener scrollLoadListener = new LoadMoreListener(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


	}

	/**
	 * 点击按钮分享
	 * @param view
	 */
	public void onShare(View view) {                                      //按钮点击事件
		// Nothing happens before the details have loaded; without a network, a toast is shown
		// instead.
		if (treasuryDetails != null) {
			if (!isNetworkConnected(context)) {
				ToastUtils.show(context, "暂无可用网络");
			} else {

				Handler handler = new Handler();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// All three of title, thumb and url must be set. shareContent is always
						// non-empty here because a fill has run.
						if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareThumb) && !StringUtils.isEmpty(shareUrl)) {

							// A fixed processing suffix is appended to the thumb URL, and shareUrl
							// is passed for two parameters.
							ShareUtils.init(ObjectDetailsAudioActivity.this)
									.share("极速鉴宝" + "\n"+getString(R.string.share_send),
											shareContent,
											shareThumb + "?!/fw/400/both/transparent/true",
											shareUrl,
											shareUrl);
						} else {
							ToastUtils.show(context, "信息缺失");
						}
					}
				});
			}
		}

	}

	/**
	 * Only a share error gives feedback, as a toast.
	 */
	UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {


		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.show(getBaseContext(), "分享失败");

		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};

	/**
	 * 点击显示图片
	 * @param adapterposition
	 * @param imageView
	 */
	@Override
	public void onItemClick(int adapterposition, View imageView) {
		// A carousel tap opens the mask on maskBeans at the tapped position, but only while a
		// network is connected.
		if (!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
		} else {
			LogUtils.logError("tttttt", "显示图片啊啊啊啊");
			maskImage.showImages(maskBeans, adapterposition);
		}
	}

	@Override
	public void onImageLoad(String url, ImageView imageView) {
		// The carousel gives each URL back to the activity, which loads it with the carousel image
		// options.
		displayImage(imageView, url, ImageOptions.getCycleImageOptions());
	}

	/***
	 *
	 *
	 * 专家鉴定证书填写回复
	 *
	 */

	private class OrderVerifyClickListener implements
            AntiquesExpertCommentAdapter.OnVerifyClickListener {   //专家鉴定adapter的点击事件
		@Override
		public void onVerifyClick(int position, OrderVerifyResultBean result) {
			LogUtils.logError("弹出输入框"+position);
			// An empty orderId is passed; only the result's order id becomes the reply target.
			showReplyInput("", result.getOrder_id());
		}
	}

	// 重写android返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first closes a visible image mask and consumes the key; otherwise it finishes the
		// activity and still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (maskImage.getMaskVisibility()) {
				maskImage.setVisibility(View.GONE);
				return true;
			} else {
				finish();

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点评列表
	 *
	 */
	void loadRemarkList(String nextUrl) {

		// remarkType is sent as a string, so it is "1" after an empty remark response and "2"
		// otherwise.
		OrderApi.getProdRemarks(context, remarkType + "", nextUrl, tag, new RemarkListCallback(this));
	}
}

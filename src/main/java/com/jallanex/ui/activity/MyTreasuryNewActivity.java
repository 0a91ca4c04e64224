/*
 * Profile page listing a user's uploaded items in a RecyclerView held by a pull-to-refresh view.
 * readIntent picks the profile's user id and title, and initData registers the delete broadcast
 * receiver and builds the adapters. initView stacks a profile header, an empty-state header and a
 * loading footer around the item adapter. The first onResume loads page one through
 * MomentsApi.getPhotoProducts, and showDeleteDialog and deleteTreasury handle removal through
 * OrderApi. setViewState decides which of the empty view and footer is visible, and comparing the
 * profile with the logged-in user sets the empty text, title and upload button.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.HeaderFooterAdapter;
import com.example.recyclerviewtest.recycler.WanRecycleView;
import com.example.recyclerviewtest.recycler.listener.OnItemClickListener;
import com.example.recyclerviewtest.recycler.listener.OnItemLongClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.R;
import com.jallanex.adapter.TreasuryDetailAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.bean.product.TreasuryUserBean;
import com.jallanex.callback.ImageLoadScrollListener;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.LoadingBottomLayout;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.util.ArrayList;
import java.util.List;

public class MyTreasuryNewActivity extends BaseActivity implements
		BaseActivity.NetworkStateListener {

	private View extraView;
	private LinearLayout uploadLayout;
	private RelativeLayout topLayout, titleBgLayout;
	ImageView headImage;
	private View headerView, emptyView, identityView;
	WanRecycleView recyclerView;
	private LinearLayoutManager layoutManager;
	/**
	 * Broadcast action that deleteReceiver is registered for in initData.
	 */
	private final String deleteAction = "details_delete_pro";
	private long lastTime = 0;
	/**
	 * Backing list created in initData; treasuryAdapter is given this same instance.
	 */
	List<TreasuryItemDetailsBean> treasuryList = null;
	TreasuryUserBean userBean = null;
	TreasuryDetailAdapter treasuryAdapter = null;
	TextView nameView = null, signatureView = null;
	private int pageType = 0;
	private String userId = "";
	/**
	 * Page number sent as a string with each load, starting at 1.
	 */
	int page = 1;
	/**
	 * Request tag passed with both the load and the delete calls.
	 */
	private String tag = "MyTreasuryNewActivity";
	/**
	 * Limits the initial load to the first onResume, not every return to the foreground.
	 */
	private boolean firstLoad = true;
	TextView emptyTextView = null;
	HeaderFooterAdapter headerAdapter = null;
	private TextView libraryTitleView;
	boolean loadingMore = false, refreshing = false;
	private String titleUserName = "";
	ImageLoadScrollListener scrollListener = new LoadMoreTreasuryListener(
			this, getImageLoader(), true, true);
	private LoadingBottomLayout loadingLayout;
	OnItemClickListener<TreasuryItemDetailsBean> itemClickListener = new TreasuryItemClickListener(
			this);
	OnItemLongClickListener<TreasuryItemDetailsBean> itemLongClickListener = new TreasuryItemDeleteListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setLayout(R.layout.activity_my_treasury_new);
		// The intent is read first so userId and titleUserName are set before initView compares
		// them with the logged-in user.
		readIntent();
		initData();
		initView();
	}

	public void readIntent() {
		final Intent intent = getIntent();
		// Fields are read only when extras exist; a missing title becomes "个人主页" and a missing id
		// becomes an empty string.
		if(intent != null && intent.getExtras() != null){
			this.userId = intent.getStringExtra(
					"userid");
			titleUserName = intent.getStringExtra(
					"title_user_name");
			if(StringUtils.isEmpty(titleUserName)) {
				titleUserName = "个人主页";
			}
			if (StringUtils.isEmpty(userId)) {
				userId = "";
			}
		}
	}

	@Override
	public void initData() {
		// 注册广播接收者
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(deleteAction);
		registerReceiver(deleteReceiver, intentFilter);
		headerView = View.inflate(context, R.layout.view_my_treasury_news_head,
				null);
		this.treasuryList = new ArrayList<TreasuryItemDetailsBean>();
		topLayout = findView(R.id.activity_myTreasury_title_bg);
		titleBgLayout = findView(R.id.activity_myTreasury_top_layout);
		uploadLayout = findView(R.id.activity_my_treasury_right_title);
		libraryTitleView = findView(R.id.activity_my_treasury_lift_tilte_text);
		headImage = findViewIn(headerView, R.id.activity_myTreasury_head);
		identityView = findViewIn(headerView, R.id.activity_myTreasury_iden);
		nameView = (TextView) findViewIn(headerView,
				R.id.activity_myTreasury_name);
		signatureView = (TextView) findViewIn(headerView,
				R.id.activity_myTreasury_signature);
		recyclerView = findView(R.id.activity_my_treasury_new_listview);
		treasuryAdapter = new TreasuryDetailAdapter(this.treasuryList, context);
		// HeaderFooterAdapter wraps treasuryAdapter, and the RecyclerView gets headerAdapter, so
		// its rows include the headers and footer as well as the items.
		headerAdapter = new HeaderFooterAdapter(treasuryAdapter);
		emptyView = LayoutInflater.from(context).inflate(
				R.layout.view_treasury_empty, null);
		emptyTextView = (TextView) emptyView.findViewById(R.id.treasury_empty_tv);
		loadingLayout = new LoadingBottomLayout(context);
	}

	@Override
	public void initView() {
		// 添加headview和footview
		LinearLayout llayout = new LinearLayout(context);
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		llayout.setLayoutParams(lparams);
		llayout.addView(emptyView);

		LinearLayout llayout2 = new LinearLayout(context);
		llayout2.setLayoutParams(lparams);
		headerView.setLayoutParams(lparams);
		llayout2.addView(headerView);
		headerAdapter.addHeaderView(llayout2);
		headerAdapter.addHeaderView(llayout);
		headerAdapter.addFooterView(loadingLayout);
		// 实例化LinearLayoutManager
		layoutManager = new LinearLayoutManager(this);
		// 设置RecyclerView 布局管理器
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.getRefreshableView().setLayoutManager(layoutManager);
		// Pull-to-refresh gestures are turned off for this list.
		recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
		recyclerView.setScrollingWhileRefreshingEnabled(true);
		// 监听滑动的距离
		((RecyclerView) recyclerView.getRefreshableView()).addOnScrollListener(scrollListener);
		treasuryAdapter.setOnItemClickListener(itemClickListener);
		treasuryAdapter.setOnItemLongClickListener(itemLongClickListener);
		// 设置recyclerView.设配器
		((RecyclerView) recyclerView.getRefreshableView())
				.setAdapter(headerAdapter);
		loadingLayout.setFocusable(false);
		// State 3 hides both the empty view and the footer until data arrives.
		this.setViewState(3, false, false);
		updateEmptyState();
		headImage.setOnClickListener(new TreasuryClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// progressDialog is shown before the first load, and firstLoad is cleared once the request
		// is issued.
		if (firstLoad) {
			progressDialog.show();
			this.loadTreasuries();
			firstLoad = false;
		}
	}

	public void onMessage(final View view) {
		if (!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onNetworkChanged(boolean connected, String typeName,
			String reason) {
	}

	public void onRefreshTreasury() {

	}

	final void loadTreasuries() {
		// Sends userId, the current page as a string and the tag; MyTreasuryLoadCallback receives
		// the response.
		MomentsApi.getPhotoProducts(context, userId, "" + page, tag,
				new MyTreasuryLoadCallback(this));
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		// Exceptions from restoring saved state are printed and ignored, so the activity still
		// opens.
		try {
			super.onRestoreInstanceState(inState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setViewState(int newState, boolean addOrRemove,
							 boolean isLastPage) {
		// State 1 drives the empty view and state 2 the loading footer, and showing either one
		// hides the other. State 3 hides both, and other values do nothing. For example, (2, true,
		// true) shows the footer with its no-more-data look and hides the empty view, while (2,
		// true, false) shows its loading look.
		switch (newState) {
			case 1:
				if (addOrRemove) {
					if (emptyView.getVisibility() == View.GONE) {
						emptyView.setVisibility(View.VISIBLE);
					}
					if (loadingLayout.getVisibility() == View.VISIBLE) {
						loadingLayout.setVisibility(View.GONE);
					}
				} else {
					if (emptyView.getVisibility() == View.VISIBLE) {
						emptyView.setVisibility(View.GONE);
					}
				}
				break;
			case 2:
				if (addOrRemove) {
					if (loadingLayout.getVisibility() == View.GONE) {
						loadingLayout.setVisibility(View.VISIBLE);
					}
					if (emptyView.getVisibility() == View.VISIBLE) {
						emptyView.setVisibility(View.GONE);
					}
					if (isLastPage) {
						loadingLayout.showNoMoreData();
					} else {
						loadingLayout.showLoading();
					}
				} else {
					if (loadingLayout.getVisibility() == View.VISIBLE) {
						loadingLayout.setVisibility(View.GONE);
					}
				}
				break;
			case 3:
				if (emptyView.getVisibility() == View.VISIBLE) {
					emptyView.setVisibility(View.GONE);
				}
				if (loadingLayout.getVisibility() == View.VISIBLE) {
					loadingLayout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}
	}

	public void showDeleteDialog(final int position, final String proId) {
		// The buttons' labels run against their listeners: the cancel button reads "删除" and
		// carries DeleteConfirmListener with the position and product id, while the confirm button
		// reads "取消" and carries DialogDismissListener.
		final AnimDialog POP_DIALOG = new AnimDialog(context, 3);
		POP_DIALOG.setTitleText("确认删除吗?");
		POP_DIALOG.setContentText("删除此宝贝将无法找回");
		POP_DIALOG.setCancelText("删除");
		POP_DIALOG.setConfirmText("取消");
		POP_DIALOG.setCancelable(true);
		POP_DIALOG.setCanceledOnTouchOutside(true);
		POP_DIALOG.setShowCancelButton(true);
		POP_DIALOG
				.setCancelClickListener(new DeleteConfirmListener(this,
						POP_DIALOG, position, proId));
		POP_DIALOG.setConfirmClickListener(new DialogDismissListener(this,
				POP_DIALOG));
		POP_DIALOG.show();
	}

	final void deleteTreasury(final int position, final String proId) {
		progressDialog.show();
		// Sets the product's status to "0"; the callback is built with the position and id so it
		// has them when the response arrives.
		OrderApi.setProdStatus(context, proId, "0", tag,
				new TreasuryDeleteProductCallback(this, position, proId));
	}

	private void updateEmptyState() {
		String loginUserId = UserUtils.getLoginUserId(context);
		// The profile counts as the user's own when the logged-in id is non-null and equals
		// userId. In that case the empty text invites an upload, the upload button shows and the
		// title is "我的宝库". Otherwise the title is the name from the intent and the upload button
		// is hidden.
		if(loginUserId != null && userId.equals(loginUserId)) {
			emptyTextView.setText("您还没有上传过宝贝");
			uploadLayout.setVisibility(View.VISIBLE);
			libraryTitleView.setText("我的宝库");
		} else {
			emptyTextView.setText("暂无公开宝贝");
			uploadLayout.setVisibility(View.GONE);
			libraryTitleView.setText(titleUserName);
		}
	}

	public void updateEmptyText() {
		String loginUserId = UserUtils.getLoginUserId(context);
		// Same own-profile test as updateEmptyState, except that a login id StringUtils treats as
		// empty counts as someone else's profile; only the empty text changes.
		if(!StringUtils.isEmpty(loginUserId) && userId.equals(loginUserId)) {
			emptyTextView.setText("您还没有上传过宝贝");
		} else {
			emptyTextView.setText("暂无公开宝贝");
		}
	}

	public void onMessageList(View view) {
		if (!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		// Opens the moments message list only when a network is available.
		Intent intent = new Intent(context, DiscoverMomentsMessageListActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, so the call is wrapped and
		// the exception printed.
		try {
			unregisterReceiver(deleteReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field initializers run at construction, so this receiver exists before initData registers
	 * it, even though it is declared last.
	 */
	private BroadcastReceiver deleteReceiver = new ProductDeleteReceiver(this);
}

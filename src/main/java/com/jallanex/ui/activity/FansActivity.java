/*
 * Shows a paged list in a pull-to-refresh list view, backed by fansList and FansAdapter. The first
 * onResume posts FansShowRunnable to the list view. Pulling down resets page to 1 and calls
 * requestFansList, which sends the getfollowlist action with type 2 and the page number and hands
 * the parsed FansListBean to FansListCallback. Reaching the end of the list is handed to
 * FansLoadMoreListener, since only pull-from-start is enabled.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.adapter.FansAdapter;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.FansListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.LogUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private String tag = "MessageFragment";
	PullToRefreshListView listView;
	private boolean isRefreshing;
	private View headerView = null;
	private boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans);
		initData();
		initView();
	}
	/**
	 * Page number sent with every request; a pull-down sets it back to 1.
	 */
	int page = 1; //请求列表的页码
	List<FansListBean.FansBean> fansList = null;
	FansAdapter fansAdapter = null;
	public LoadingDialog loadingDialog;
	FansListBean fansListBean;
	@Override
	public void initData() {
		fansList = new ArrayList<FansListBean.FansBean>();
		listView = (PullToRefreshListView)findViewById(R.id.activity_fans_listview);
		emptyView = LayoutInflater.from(this).inflate(R.layout.no_networks_found,null);
		emptyText = (TextView)emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
		fansAdapter = new FansAdapter(this);
		loadingDialog = new LoadingDialog(this);
	}

	private View emptyView = null;
	private TextView emptyText = null;
	@Override
	public void initView() {
		emptyText.setText("呀！快上拉刷新一下吧");
		// The empty view is hidden at the end of initView, so it does not show before the first
		// result.
		listView.setEmptyView(emptyView);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setBottomRefresh(true);
		listView.setOnScrollLastLoadListener(scrollLoadListener);
		listView.setOnRefreshListener(this);
		// Image loading pauses while the list scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(),true,true));
		listView.setAdapter(fansAdapter);
		fansAdapter.replaceItems(fansList);
		emptyView.setVisibility(View.GONE);
	}
	public void refreshList(){
		// Posting queues FansShowRunnable on the list view's UI thread instead of running it
		// inside onResume.
		listView.post(new FansShowRunnable(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(firstLoad){
			refreshList();
			firstLoad = false;
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listView) {
		// The label shows the current date and time, abbreviated, under the pull header.
		String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("\n最后刷新时间：" + label);
		if (!isNetworkConnected(context)) {
			// Offline, no request is made; the refresh is ended from a posted runnable, after this
			// callback has returned.
			FansActivity.this.listView.post(new FansRefreshCompleteRunnable(this));
			return;
		}
		page = 1;
		this.listView.hideLoading();
		requestFansList();
	}
	/**
	 * Empty because the mode allows pulling only from the start; loading more comes from
	 * scrollLoadListener.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listView) {

	}
	final void requestFansList(){
		Map<String, String> params = new HashMap<String, String>();
		LogUtils.logError("page",""+page);
		params.put("type", "2");
		// The page goes as its own string argument, and the simple class name serves as the
		// request tag.
		ApiClient.request(this, AppConfig.HTTP_INDEX_URL,"getfollowlist", params,""+page,
				FansListBean.class,getClass().getSimpleName(), new FansListCallback(this));
	}
	OnScrollLastLoadListener scrollLoadListener = new FansLoadMoreListener(this);
}

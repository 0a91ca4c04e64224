/*
 * Shows a pull-to-refresh list of moment messages loaded from the server, using the "type" intent
 * extra as the "unread" request parameter. onCreate reads that extra, then initData creates the
 * list view, adapter and empty view, and initView wires listeners and the adapter to them;
 * initView depends on the objects initData made. A pull-down only sends a request when the list
 * holds no items and the network is up, and it restarts paging at page 1. Tapping a row opens the
 * product screen unless the item's product status is empty or "0".
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.adapter.MomentsMessageAdapter;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.home.DiscoverMomentsMessageListBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverMomentsMessageListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		BaseActivity.NetworkStateListener {

	PullToRefreshListView listView;
	private String tag = "MessageActivity";
	int pageIndex = 1;
	// 消息列表
	List<DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean> items = null;
	DiscoverMomentsMessageListBean listBean;
	MomentsMessageAdapter adapter = null;

	private View emptyView = null;
	TextView emptyTextView = null;

	/**
	 * Created during field initialization with this activity as argument, then registered on the
	 * list in initView.
	 */
	OnScrollLastLoadListener scrollLoadListener = new MessageListLoadListener(this);
	// 请求参数unread的值，默认为0
	private String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_moments_message_list);
		// type must be read before requestFeed builds the parameter map from it.
		loadTypeFromIntent();
		initData();
		initView();
	}

	private void loadTypeFromIntent() {
		Intent intent = getIntent();
		if (null != intent && null != intent.getExtras()) {
			// Replaces the default "0" with the extra's value. The default stays when extras exist
			// but hold no "type".
			if (null != intent.getSerializableExtra("type")) {
				type = (String) intent.getSerializableExtra("type");
			}
			LogUtils.logError("type", "type="+type);
		}
	}

	@Override
	public void initData() {
		setNetworkListener(this);
		items = new ArrayList<DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean>();
		listView = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
		adapter = new MomentsMessageAdapter(context);

		emptyView = LayoutInflater.from(context).inflate(
				R.layout.no_networks_found, null);
		emptyTextView = (TextView) emptyView
				.findViewById(R.id.activity_recommended_expert_empty_tv);

	}

	@Override
	public void initView() {
		// Only the top pull is enabled, and onPullUpToRefresh is empty in this class; loading
		// further rows goes through the listeners registered below.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		emptyTextView.setText("呀！快上拉刷新一下吧");
		listView.setEmptyView(emptyView);
		listView.getRefreshableView().setCacheColorHint(getResources().getColor(R.color.transparent));
		// 顶部刷新 底部刷新
		listView.setBottomRefresh(true);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollLastLoadListener(scrollLoadListener);
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), false, false));
		listView.setAdapter(adapter);
		adapter.replaceItems(items);
		emptyView.setVisibility(View.GONE);

	}

	@Override
	public void onNetworkChanged(boolean isConnect, String networkType,
			String subTypeName) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Blank labels and an empty BitmapDrawable leave the pull header with no text or icon.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
		refreshView.getLoadingLayoutProxy().setPullLabel("");
		refreshView.getLoadingLayoutProxy().setRefreshingLabel("");
		refreshView.getLoadingLayoutProxy().setReleaseLabel("");
        refreshView.getLoadingLayoutProxy().setLoadingDrawable(new BitmapDrawable());
		// When rows are already shown, a pull-down does not reload; it only posts the runnable, so
		// the current rows stay unchanged.
		if (items != null && items.size() > 0) {
			listView.post(new RefreshCompleteRunnable(this));
		} else {
			if (isNetworkConnected(context) == false) {
				ToastUtils.showToast(context, "暂无可用网络");
				listView.post(new RefreshAndNotifyRunnable(this));
				return;
			}
			// Restarts at page 1 and clears the end-of-data flag so paging can continue after this
			// first page arrives.
			pageIndex = 1;
			listView.setIsAllDataEnd(false);
			listView.hideLoading();
			requestFeed();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (isNetworkConnected(context) == false) {
			ToastUtils.showToast(context, "暂无可用网络");
			return;
		}
		DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean item = (DiscoverMomentsMessageListBean.DiscoverMomentsMessageListItemBean) parent
				.getItemAtPosition(position);
		if (item != null) {
			// Position 0 is ignored even when it yields an item.
			if (position - 1 == -1) {
				return;
			}
		} else {

			return;
		}
		final String prodId = item.getProd_id();
		// A missing or "0" product status is treated as a deleted product, so nothing opens.
		if (StringUtils.isEmpty(item.getProd_status()) || item.getProd_status().equals("0")) {
			ToastUtils.showToast(context, "此宝贝已被删除");
			return;
		}
			Intent intent = new Intent(context,
					DiscoverMomentsProductActivity.class);
			// The product id is passed under the key "peopleId".
			intent.putExtra("peopleId", prodId);
			startActivity(intent);
			return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The loading runnable is posted only while the adapter has no rows, for example on the
		// first resume after onCreate.
		if (adapter.isEmpty()) {
			listView.post(new ShowLoadingRunnable(this));
		}
	}

	// 获取消息列表
	final void requestFeed() {
		Map<String, String> map = new HashMap<String, String>();
		// The page number travels as a string, and the request is tagged with this class's simple
		// name.
		map.put("unread", type);
		ApiClient.request(this, AppConfig.HTTP_INDEX_URL,
				"getfeedremark", map,
				"" + pageIndex, DiscoverMomentsMessageListBean.class,
				this.getClass().getSimpleName(), new MessageListCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}

/*
 * Shows a product's evaluations in a pull-to-refresh list that can be pulled from both ends. The
 * product id comes from the "prodid" extra, and each request sends it with the current pageIndex
 * through OrderApi.getProdRemarks, handing the result to EvaluateListCallback. A pull-down resets
 * to page 1 and clears the list first, while a pull-up requests again with the page as it stands.
 * addFooterItem appends a single "footer" marker row after the last remark.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallanex.R;
import com.jallanex.adapter.OrderRemarkAdapter;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.api.OrderApi;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		BaseActivity.NetworkStateListener {


	PullToRefreshListView listView;

	LoadingDialog loadingDialog;
	private String tag = "EvaluateListActivity";
	int pageIndex = 1;
	List<OrderRemarkBean> remarks;
	OrderRemarkAdapter adapter;
	private View emptyView = null;
	TextView emptyTextView = null;
	private String prodId = "";
	/**
	 * Created during field initialization with this activity, then given to the adapter in
	 * initView.
	 */
	ViewItemCallback<OrderRemarkBean>adapterListener = new EvaluateNetworkCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_list);
		readIntent();
		initData();
		initView();
		

	}
	
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			// prodId stays "" without extras; if extras exist but lack "prodid", getStringExtra
			// returns null.
			prodId = intent.getStringExtra("prodid");
		}
		
	}

	@Override
	public void initData() {
		setNetworkListener(this);
		loadingDialog = new LoadingDialog(context);
		remarks = new ArrayList<OrderRemarkBean>();
		listView = (PullToRefreshListView)findViewById(R.id.activity_all_evaluate_listview);
		emptyView = LayoutInflater.from(context).inflate(R.layout.no_networks_found, null);
		emptyTextView = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);	
		adapter = new OrderRemarkAdapter(context);
	}

	@Override
	public void initView() {
		adapter.setListener(adapterListener);
		emptyTextView.setText("呀！快上拉刷新一下吧");
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
		listView.setAdapter(adapter);
		adapter.replaceItems(remarks);
		emptyView.setVisibility(View.GONE);

	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (adapter.isEmpty()) {
			// Posts the refresh runnable only while the adapter is empty.
			listView.post(new EvaluateShowRefreshRunnable(this));
		}
	}



	@Override
	public void onNetworkChanged(boolean isConnect, String networkType,
			String subTypeName) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label carries the current date and time in abbreviated form, after a line break.
		String label = DateUtils.formatDateTime(context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"\n当前刷新时间：" + label);
		if (isNetworkConnected(context) == false) {
			ToastUtils.showToast(context, "暂无可用网络");
			listView.post(new EvaluateRefreshCompleteRunnable(this));
			return;
		} else {
			pageIndex = 1;
			// The old rows are cleared before page 1 is requested, and both pull directions are
			// enabled again.
			remarks.clear();
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			requestRemarks(prodId);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"\n当前刷新时间：" + label);
		if (isNetworkConnected(context) == false) {
			ToastUtils.showToast(context, "暂无可用网络");
			listView.post(new EvaluateRefreshDoneRunnable(this));
			return;
		} else {
			// Uses pageIndex as it stands; this method does not change it.
			requestRemarks(prodId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}


	private void requestRemarks(String id) {
		
		OrderApi.getProdRemarks(context, ""+pageIndex, id, tag, new EvaluateListCallback(this));
	}

	public void addFooterItem() {
			// Adds the marker only when the list has rows and its last row is not already a
			// footer, so repeated calls leave one footer. With 3 remarks the footer goes in at
			// index 3; a second call sees "footer" as the last from_user_id and does nothing.
			if (!ListUtils.isEmpty(remarks)) {
				int size = remarks.size() - 1;
				if (remarks.get(size) != null && !remarks.get(size).getFrom_user_id().equals("footer")) {
					remarks.add(size + 1, new OrderRemarkBean("footer", true));
					adapter.notifyDataSetChanged();
				}
		} 
	}
}

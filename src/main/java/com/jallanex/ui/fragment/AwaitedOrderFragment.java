/*
 * Shows a pull-to-refresh list of orders fetched with OrderApi.getOrderList (type "2"), reloading
 * from page 1 on pull-down and removing a row when onRequestResult gets its index. Unlike the
 * sibling fragments, onCreateView re-inflates the layout every time, and initView must run before
 * initData because initData wires the adapter, list and empty view that initView creates. The
 * visibility hooks onVisibilityChanged, onReload and markVisible, plus onCreateView itself, all
 * end in loadData. The helpers AwaitedItemClickCallback, AwaitedLoadListener,
 * AwaitedRefreshCompleteTask and AwaitedListCallback each hold a reference to this fragment.
 */
package com.jallanex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.adapter.OrderAwaitedAdapter;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.ui.activity.AppraisalActivity;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders in a pull-to-refresh list. loadData sends AwaitedOrderHandler a message, which
 * starts a refresh while this page is shown.
 */
public class AwaitedOrderFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Sent as the request tag by requestOrders.
	 */
	String tag = "AwaitedOrderFragment";
	private View rootView = null;
	PullToRefreshListView listView;
	List<OrderBean.OrderListBean> orderList;
	OrderAwaitedAdapter orderAdapter;
	int page = 1;
	private View emptyView = null;
	TextView emptyText = null;
	LoadingDialog loadingDialog = null;
	boolean rootShownFlag;
	/**
	 * Written to the state bundle under "isShow" and read back in onCreateView.
	 */
	boolean isVisibleToUser;
	/**
	 * Set only by the one-argument constructor, so it stays null for the no-argument one.
	 */
	OrderFragment parentOrderFragment = null;
	boolean needsRefresh;

	public AwaitedOrderFragment(OrderFragment fragment) {
		super();
		parentOrderFragment = fragment;
	}

	/**
	 * Leaves parentOrderFragment null.
	 */
	public AwaitedOrderFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootShownFlag = true;
		if (savedInstanceState != null) {
			// When "isShow" is missing, the default is the negation of the field; on a fresh
			// instance the field is still false, so the default is true.
			isVisibleToUser = savedInstanceState.getBoolean("isShow", !isVisibleToUser);
		}
		// The layout is inflated again on every call, so each onCreateView builds a new list,
		// adapter and empty view.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_awaited, null);
		initView();
		initData();
		loadData();
		return rootView;
	}

	@Override
	protected void initData() {
		orderAdapter.setListener(adapterListener);
		emptyText.setText("呀！快上拉刷新一下吧");
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Pull mode is PULL_FROM_START only, so onPullUpToRefresh stays empty and loading more at
		// the bottom goes through AwaitedLoadListener instead.
		listView.setBottomRefresh(true);
		listView.setOnScrollLastLoadListener(scrollLastLoadListener);
		// Image loading is paused both while scrolling and while flinging.
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
		listView.setAdapter(orderAdapter);
		// The adapter shares orderList, so removals in onRequestResult show up after
		// notifyDataSetChanged.
		orderAdapter.setItems(orderList);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Created when the fragment is constructed, so it already exists before onCreateView calls
	 * loadData.
	 */
	Handler handler = new AwaitedOrderHandler(this);
	@Override
	protected void initView() {
		// A fresh list on each initView, so rows from an earlier view are dropped.
		orderList = new ArrayList<>();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.order_awaited_listview);
		orderAdapter = new OrderAwaitedAdapter(getActivity());
		loadingDialog = new LoadingDialog(getActivity());
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_networks_found, null);
		emptyText = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
	}

	/**
	 * Handed to the adapter in initData.
	 */
	ViewItemCallback<OrderBean.OrderListBean> adapterListener = new AwaitedItemClickCallback(this);
	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		isVisibleToUser = isVisible;
		if (isVisibleToUser) {
			visible = true;
			   loadData();
		}
	}

	@Override
	public void onReload() {
		super.onReload();
		// Forced to true, so the branch below always runs.
		isVisibleToUser = true;
		if (isVisibleToUser) {
			if (rootView != null) {
				rootShownFlag = true;
			}
			visible = true;
			needsRefresh = false;
			   loadData();
		}
	}

	@Override
	public void markVisible() {
		super.markVisible();
		visible = true;
		   loadData();
	}

	@Override
	public void onResumeVisible() {
		super.onResumeVisible();
		if (rootView != null) {
			rootShownFlag = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isShow", isVisibleToUser);
		super.onSaveInstanceState(outState);
	}

	OnScrollLastLoadListener scrollLastLoadListener = new AwaitedLoadListener(this);
	@Override
	public void loadData() {
		super.loadData();
		// Each call queues another message 0, so several visibility callbacks in a row can queue
		// several loads.
		handler.sendEmptyMessage(0);
	}


	@Override
	protected void onInvisible() {
		super.onInvisible();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n新后刷新时间：" + label);
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
			emptyText.setText("暂无可用网络连接");
			loadingDialog.dismiss();
			// Completion is posted to the list's queue, so the pull header is released after the
			// current pass.
			listView.post(new AwaitedRefreshCompleteTask(this));
		} else {
			emptyText.setText("呀！快上拉刷新一下吧");
			// Resets to the first page; the 1 passed to requestOrders is the load type handed to
			// AwaitedListCallback.
			page = 1;
			listView.hideLoading();
			LogUtils.logError("下拉刷新");
			requestOrders(page, 1);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
		} else {
			OrderBean.OrderListBean bean = (OrderBean.OrderListBean) parent.getItemAtPosition(position);
			// Position 0 and rows whose order id is "footer" open nothing.
			if (bean != null && bean.getOrder_id()!= null && !bean.getOrder_id().equals("footer")&& position != 0) {
				Intent intent = new Intent(getActivity(), AppraisalActivity.class);
				intent.putExtra("orderId", bean.getOrder_id());
				// The index is shifted down by one, e.g. a tap at list position 3 sends 2.
				intent.putExtra("position", position - 1);
				// Started through the parent fragment with request code 200, so Android delivers
				// the result to the parent's onActivityResult, not to this fragment.
				getParentFragment().startActivityForResult(intent, 200);
			}
		}
	}

	@Override
	public void onRequestResult(int position) {
		super.onRequestResult(position);
		// -1 means there is nothing to remove; any other index must be inside orderList, or remove
		// throws IndexOutOfBoundsException.
		if(position != -1) {
			orderList.remove(position);
			LogUtils.logDebug("孩子拿到了");
			// If the list is now empty, the adapter timer is stopped; otherwise the list is marked
			// as fully loaded and its loading footer hidden.
			if (ListUtils.isEmpty(orderList)) {
				emptyText.setText("您还没有鉴定的宝贝呢");
				orderAdapter.stopTimer();
			} else {
				emptyText.setText("呀！快下拉重新加载一下吧");
				listView.setIsAllDataEnd(true);
				listView.hideLoading();
			}
			orderAdapter.notifyDataSetChanged();
		}
	}

	void requestOrders(int page, int loadType) {
		LogUtils.logError("待鉴定getRequest");
		// The page number is sent as a string, e.g. 1 becomes "1".
		OrderApi.getOrderList(getActivity(), page + "", "2", tag, new AwaitedListCallback(this, loadType));
	}

}

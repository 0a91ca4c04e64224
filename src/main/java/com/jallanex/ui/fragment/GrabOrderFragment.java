/*
 * Lists grabbable orders from OrderApi.getGrabOrderList inside a pull-to-refresh ScrollView and
 * also runs an AMap location client, started in initData and stopped in onDestroy. A tapped row
 * opens GrabDetailsActivity with request code 100; a position that comes back removes that row and
 * queues a reload on the handler. grabOrder shows the loading dialog and passes the index and
 * order id on to GrabOrderCallback, and showGrabSuccessDialog builds the follow-up dialog. The
 * root view is cached, so setup and the first load happen once per instance.
 */
package com.jallanex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jallanex.R;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.adapter.GrabOrderAdapter;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.ui.activity.GrabDetailsActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ListViewForScrollView;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private View rootView = null;
	private boolean viewCreated;
	private boolean dataLoaded;
	PullToRefreshScrollView scrollView;
	ListViewForScrollView listView;
	List<OrderGrabBean.OrderGrabListBean> orderList;
	GrabOrderAdapter orderAdapter;
	private String tag = "GrabOrderFragment";
	int page = 1;
	private View emptyView = null;
	TextView emptyText = null;
	LoadingDialog loadingDialog = null;
	long lastRequestTime = 0L;

	public GrabOrderFragment() {
		super();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewCreated = true;
		// Setup runs only on the first onCreateView; later calls return the cached view.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_grab_order, null);
			initView();
			initData();
			// Sends a request only if the fragment is already visible; otherwise loadData does
			// nothing here.
			loadData();
		}

		ViewGroup vp = (ViewGroup) rootView.getParent();
		if (vp != null) {
			vp.removeView(rootView);
		}
		return rootView;
	}

	@Override
	protected void initView() {
		orderList = new ArrayList<>();
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.grab_order_scrollView1);
		listView = (ListViewForScrollView) rootView.findViewById(R.id.grab_order_listview);
		orderAdapter = new GrabOrderAdapter(getActivity());
		loadingDialog = new LoadingDialog(getActivity());
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_graborder_empty, null);
		emptyText = (TextView) emptyView.findViewById(R.id.view_graborder_empty_text);
	}

	ViewItemCallback<OrderGrabBean.OrderGrabListBean> adapterListener = new GrabItemClickCallback(this);
	@Override
	protected void initData() {
		emptyText.setText("下拉刷新一下，快来抢单!");
		orderAdapter.setListener(adapterListener);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
		listView.setAdapter(orderAdapter);
		listView.setFocusable(false);
		orderAdapter.setItems(orderList);
		// initLocation must come first: startLocation applies the option object it builds and does
		// nothing while the client is null.
		initLocation();
		startLocation();
	}

	/** Message 0 reloads the list (GrabRefreshHandler). */
	Handler handler = new GrabRefreshHandler(this);

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// Queues a reload on every page selection, whether or not dataLoaded is set.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void loadData() {
		super.loadData();
		// Once dataLoaded is set, later loadData calls send nothing; refreshes then come from pull
		// gestures, the handler or onPageSelected.
		if (viewCreated && visible && !dataLoaded) {
			requestGrabOrders();
			dataLoaded = true;
		}
	}


	@Override
	protected void onInvisible() {
		super.onInvisible();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
			scrollView.post(new GrabRefreshCompleteTask(this));
		} else {
			if(emptyView != null) {
				// The empty footer is removed before each request; ensureFooterView adds it back
				// when the list has no footers.
				listView.removeFooterView(emptyView);
			}
			emptyText.setText("下拉刷新一下，快来抢单!");
			requestGrabOrders();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
			scrollView.post(new GrabRefreshAndNotifyTask(this));
		} else {
			requestGrabOrders();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
		} else {
			// The position is sent unchanged and later used directly as the orderList index in
			// onActivityResult.
			OrderGrabBean.OrderGrabListBean bean = (OrderGrabBean.OrderGrabListBean) parent.getItemAtPosition(position);
			if (bean != null) {
				Intent intent = new Intent(getActivity(), GrabDetailsActivity.class);
				intent.putExtra("orderId", bean.getOrder_id());
				intent.putExtra("position", position);
				// Started from this fragment, so the result comes back to this fragment's
				// onActivityResult.
				startActivityForResult(intent, 100);
			}
		}
	}

	private void requestGrabOrders() {
		OrderApi.getGrabOrderList(getActivity(), page + "", tag, new GrabListCallback(this));
	}

	/**
	 * Adds emptyView only when the list has no footer at all, so repeated calls do not stack
	 * copies; it returns emptyView either way.
	 */
	public View ensureFooterView(ListView listView) {
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(emptyView);
		}

		return emptyView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs both data and extras; a missing "position" extra defaults to -1 and is ignored.
		if (data != null && data.getExtras() != null) {
			if (requestCode == 100) {
				int position = data.getIntExtra("position", -1);
				if (position != -1) {
					// Removed locally and redrawn first, then message 0 queues a full reload.
					orderList.remove(position);
					orderAdapter.notifyDataSetChanged();
					// Reloads the list after the removal.
					handler.sendEmptyMessage(0);
				}
			}
		}
	}

	void grabOrder(String orderId ,int index) {
		// The dialog is shown before the request; the index and orderId are passed on to
		// GrabOrderCallback.
		loadingDialog.show();
		OrderApi.grabOrder(getActivity(),orderId, tag, new GrabOrderCallback(this, index, orderId));
	}

	public void showGrabSuccessDialog(Context context, final int index, final String orderId) {
		//弹出动画框
		AnimDialog animDialog = new AnimDialog(context, 2);
		animDialog.setTitleText("抢单成功");
		animDialog.setContentText("您现在是否立即去鉴定？");
		animDialog.setCancelText("再抢一单");
		animDialog.setConfirmText("立即前往");
		animDialog.setShowCancelButton(true);
		// The back key can close the dialog, but a touch outside it cannot.
		animDialog.setCancelable(true);
		animDialog.setCanceledOnTouchOutside(false);
		// Both buttons get listeners holding this fragment and the dialog; the confirm listener
		// also gets the context, index and orderId.
		animDialog.setCancelClickListener(new DismissRefreshClickListener(this, animDialog))
				.setConfirmClickListener(new RapidAppraisalClickListener(this, animDialog, context, index, orderId))
				.show();
	}

	//声明AMapLocationClient类对象
	private AMapLocationClient locationClient = null;
	//声明AMapLocationClientOption对象
	private AMapLocationClientOption locationOption = null;

	/**
	 * Sets up continuous updates every 5000 ms with GPS first and addresses requested; nothing
	 * starts until startLocation applies the option.
	 */
	public void initLocation() {
		//初始化client
		locationClient = new AMapLocationClient(getActivity().getApplicationContext());
		//设置定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置定位参数
		locationOption.setGpsFirst(true);
		locationOption.setNeedAddress(true);
		locationOption.setInterval(5000);
	}

	public void startLocation(){
		if (locationClient != null) {
			// The option is applied again on every start, so changes made in initLocation take
			// effect here.
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}
	public void stopLocation(){
		// 停止定位
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}

	@Override
	public void onDestroy() {
		// Location stops before the base class tears the fragment down.
		stopLocation();
		super.onDestroy();
	}

	/**
	 * Assigned when the fragment is constructed, so it is already set when initLocation registers
	 * it.
	 */
	AMapLocationListener locationListener = new HomeLocationListener(this);
}

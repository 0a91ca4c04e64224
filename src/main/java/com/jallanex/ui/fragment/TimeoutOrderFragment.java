/*
 * Shows timed-out orders in a pull-to-refresh list, set up the same way as the completed-orders
 * page. A pull-down resets to page 1 and requests the list through OrderApi with status "4",
 * passing results to TimeoutOrderCallback. loadData posts TimeoutShowRefreshTask the first time
 * the view is created and visible. Nothing in this class clears dataLoaded, so that happens at
 * most once per instance. Tapping a row opens OrderDetailsActivity with the row's order id and
 * orderType "1".
 */
package com.jallanex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.jallanex.adapter.OrderTimeoutAdapter;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.ui.activity.OrderDetailsActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述 订单fragment三者子项之一,超时订单Fragment
 */
public class TimeoutOrderFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Passed to OrderApi.getOrderList as its tag argument.
     */
    private String tag="TimeoutOrderFragment";

    private View rootView=null;

	List<OrderBean.OrderListBean> orderList;
	PullToRefreshListView listView;

    OrderTimeoutAdapter adapter;
    /**
     * Set on every onCreateView call, even when the cached root is reused.
     */
    private boolean viewCreated;
    private boolean dataLoaded;//数据是否已经加载好

    /**
     * One-based page number, sent as a string; a pull-down sets it back to 1.
     */
    int page=1;

    private View emptyView = null;//空白View
    TextView emptyText = null;
    LoadingDialog loadingDialog=null;//等待dialog

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
        // Set before the cache check, so loadData's guard also passes when the view is recreated.
        viewCreated=true;
		// Inflation and setup run only once, in the order initView, initData, loadData, because
		// initData uses the widgets initView finds.
		if(rootView==null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_timeout, null);
			initView();
			initData();
			loadData();
		}

        // Detaches the cached root from an earlier container, since a View with a parent cannot be
        // added again.
        ViewGroup parent=(ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }

		return rootView;
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void initView() {
        orderList=new ArrayList<>();
        listView = (PullToRefreshListView)rootView.findViewById(R.id.order_time_out_listview);
        adapter = new OrderTimeoutAdapter(getActivity());
        loadingDialog = new LoadingDialog(getActivity());
        // Inflated without a parent; initData installs it as the list's empty view and then hides
        // it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_networks_found, null);
        emptyText = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
    }

    @Override
    protected void initData() {
        emptyText.setText("呀！快上拉刷新一下吧");
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // Only pulls from the top refresh the list, so onPullUpToRefresh stays empty; bottom
        // loading goes through scrollLoadListener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setBottomRefresh(true);
        listView.setOnScrollLastLoadListener(scrollLoadListener);
        listView.setAdapter(adapter);
        // Pauses image loading while the list is scrolling or flinging.
        listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));

        adapter.replaceItems(orderList);

        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // For example, if visible is false, nothing is posted and dataLoaded stays false, so a
        // later call can still start the load.
        if (viewCreated && visible && !dataLoaded) {
            listView.post(new TimeoutShowRefreshTask(this));
            // Set when the task is posted, not when data arrives.
            dataLoaded=true;
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n"+"新后刷新时间：" + label);
        // Without a network, the empty text changes, the dialog closes and a posted task ends the
        // refresh indicator. No request is sent.
        if(!isNetworkConnected()){
            ToastUtils.show(getActivity(), "暂无可用网络");
            emptyText.setText("暂无可用网络连接");
            loadingDialog.dismiss();
            listView.post(new TimeoutRefreshCompleteTask(this));
        }
        else {
            emptyText.setText("呀！快上拉刷新一下吧");
            // Every pull-down starts again from the first page.
            page = 1;
            listView.hideLoading();
            loadPage(page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

    final void loadPage(final int page) {
        // The status argument is fixed at "4" for this list; OrderCompleteFragment sends "3".
        OrderApi.getOrderList(getActivity(), page + "", "4", tag, new TimeoutOrderCallback(this));
    }

    @Override
	protected void onInvisible() {
		super.onInvisible();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isNetworkConnected()) {
            ToastUtils.show(getActivity(), "暂无可用网络");
        } else {
            OrderBean.OrderListBean obj = (OrderBean.OrderListBean) parent
                    .getItemAtPosition(position);
            // Rows with no item, a null id or the id "footer" are skipped, and so is position 0 in
            // every case.
            if (obj == null || obj.getOrder_id() == null || obj.getOrder_id().equals("footer")
                    || position == 0) {
                return;
            }

            Intent intent = null;

            intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("orderId", obj.getOrder_id());
            // Unlike the completed list, this screen gets the id under "orderId" plus a fixed
            // orderType of "1".
            intent.putExtra("orderType","1");
            startActivity(intent);

        }

    }

    /**
     * Nothing in this class registers this fragment as a click listener, so this empty body is
     * reached only if some other code does.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Built during construction, so it exists before initData registers it on the list.
     */
    OnScrollLastLoadListener scrollLoadListener = new TimeoutLoadListener(this);
    
}

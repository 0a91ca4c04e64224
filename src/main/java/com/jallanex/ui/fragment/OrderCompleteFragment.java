/*
 * Shows completed orders in a pull-to-refresh list. The root view is inflated once; then initView,
 * initData and loadData run in that order, because initData uses the widgets initView finds. A
 * pull-down resets to page 1 and requests the list through OrderApi with status "3", passing the
 * result to OrderCompleteCallback. loadData posts the first load once, and onDataRefresh re-arms
 * it so the next visible load fetches again. Tapping a row opens the detail screen with that row's
 * order id.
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
import com.jallanex.adapter.OrderCompleteAdapter;
import com.jallanex.api.OrderApi;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.ui.activity.ObjectDetailsAudioActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述 订单fragment三者子项之一,已完成订单Fragment
 */
public class OrderCompleteFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Passed to OrderApi.getOrderList as its tag argument.
     */
    private String tag="OrderCompleteFragment";

    private View rootView=null;

	List<OrderBean.OrderListBean> orderList;
	PullToRefreshListView listView;

    OrderCompleteAdapter adapter;

    /**
     * One-based page number, sent as a string; a pull-down sets it back to 1.
     */
    int page=1;

    private View emptyView = null;//空白View
    TextView emptyText = null;
    LoadingDialog loadingDialog=null;//等待dialog

    /**
     * Set on every onCreateView call, even when the cached root is reused.
     */
    private boolean viewCreated;
    private boolean dataLoaded;//数据是否已经加载好

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @android.support.annotation.Nullable ViewGroup container,
							 @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Set before the cache check, so the guard in loadData also passes when the view is
        // recreated from the cached root.
        viewCreated=true;
		// Inflation and setup happen only on the first call; later calls return the same rootView.
		if(rootView==null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_complete, null);
			initView();
			initData();
			loadData();
		}

        // The cached root may still be attached to the container of an earlier view; a View with a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent=(ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }

		return rootView;
	}


    @Override
    protected void initView() {
        orderList=new ArrayList<>();
        listView = (PullToRefreshListView)rootView.findViewById(R.id.order_complete_listview);
        adapter = new OrderCompleteAdapter(getActivity());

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
        // Only pull-from-start gestures trigger refreshes, which is why onPullUpToRefresh is
        // empty; bottom loading goes through scrollLoadListener instead.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setBottomRefresh(true);
        listView.setOnScrollLastLoadListener(scrollLoadListener);
        // Pauses image loading while the list is scrolling or flinging.
        listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));

        listView.setAdapter(adapter);
        adapter.replaceItems(orderList);

        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // All three must hold. For example, if visible is false, nothing is posted and dataLoaded
        // stays false until a later call.
        if(viewCreated&&visible&&!dataLoaded){
            listView.post(new OrderCompleteLoadingRunnable(this));
            // Set as soon as the load is posted, not when data arrives.
            dataLoaded=true;
        }
    }
    //数据被刷新 方便切换页面时，显示的是新数据
    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        // The next loadData call that finds the view created and visible posts a fresh load.
        dataLoaded=false;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n"+"新后刷新时间：" + label);
        // Without a network, the empty text changes, the dialog closes and the refresh indicator
        // is stopped by a task posted to the list. No request is sent.
        if(!isNetworkConnected()){
            ToastUtils.show(getActivity(), "暂无可用网络");
            emptyText.setText("暂无可用网络连接");
            loadingDialog.dismiss();
            listView.post(new OrderCompleteRefreshTask(this));
        }
        else {
            emptyText.setText("呀！快上拉刷新一下吧");
            page = 1;
            listView.hideLoading();
            loadPage(page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

    final void loadPage(final int page) {
        // The status argument is fixed at "3" for this list; TimeoutOrderFragment sends "4".
        OrderApi.getOrderList(getActivity(), page + "", "3", tag, new OrderCompleteCallback(this));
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
            // Rows with no item, a null id or the id "footer" are ignored, and so is position 0 in
            // every case.
            if (obj == null || obj.getOrder_id() == null || obj.getOrder_id().equals("footer")
                    || position == 0) {
                return;
            }

            Intent intent = null;

            intent = new Intent(getActivity(), ObjectDetailsAudioActivity.class);
            // The order id is sent under the key "prodId".
            intent.putExtra("prodId", obj.getOrder_id());
            startActivity(intent);
        }

    }

	/**
	 * Field initializers run at construction, before onCreateView, so the listener exists when
	 * initData registers it.
	 */
	OnScrollLastLoadListener scrollLoadListener = new OrderCompleteLoadListener(this);
    
}

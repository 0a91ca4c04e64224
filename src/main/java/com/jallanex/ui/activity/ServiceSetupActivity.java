/*
 * Shows a paged, pull-to-refresh list of service entries and opens a detail screen for the one
 * tapped. onCreate wires the views, onResume starts a first refresh while the adapter is empty,
 * and the two pull callbacks either reload or, when offline, post a runnable that ends the
 * refresh. loadData sends the request for the current pageIndex and hands the reply to
 * ServiceListCallback. pageIndex, items and the adapter are shared between these callbacks.
 * Returning from the detail screen clears items and triggers a fresh refresh.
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
import com.jallanex.adapter.ServiceSetupAdapter;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务设置列表
 */
public class ServiceSetupActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> ,BaseActivity.NetworkStateListener {

    /** 是否是第一次加载 */
    private boolean isFirstLoad = true;

    private TextView emptyText;//无数据时的 提示
    private View emptyView;//无数据时的 提示视图
    PullToRefreshListView listView;

    /**
     * Page number sent with each request; a pull-down resets it to 1, and a pull-up sends whatever
     * value it holds at that moment.
     */
    int pageIndex = 1;
    ServiceSetupAdapter adapter;
    ServiceSetupListBean listBean = new ServiceSetupListBean();
    ArrayList<ServiceSetupListBean.ServiceSetupListItemBean> items = new ArrayList<>();

    /**
     * initData must run before initView, because initView uses listView, emptyView and adapter,
     * which initData creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setup);
        initData();
        initView();
    }

    @Override
    public void initData() {
        setNetworkListener(this);

        // The adapter gets the activity's progressDialog, the same dialog loadData shows before
        // each request.
        adapter = new ServiceSetupAdapter(this, progressDialog);
        listView = (PullToRefreshListView) findViewById(R.id.service_setup_listview);

        initEmptyView();
    }

    /**
     * Inflated without a parent, so the view only joins the layout once initView passes it to
     * setEmptyView.
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_networks_found, null);
        emptyText = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
        emptyText.setText("呀！快下拉刷新一下吧");
    }

    @Override
    public void initView() {
        listView.setEmptyView(emptyView);
        // BOTH enables both pull directions, so onPullDownToRefresh and onPullUpToRefresh can each
        // fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        // Image loading pauses while the list scrolls or flings (both flags true) and resumes when
        // it stops.
        listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
        listView.setAdapter(adapter);
        // Hidden at first, so the pull-down hint does not flash before the first load has had a
        // chance to fill the list.
        emptyView.setVisibility(View.GONE);
    }

    @Override protected void onResume() {
        super.onResume();
        // The refresh is only posted while the list is empty, so coming back to a filled screen
        // does not reload it. Posting defers it until the list view has been laid out.
        if (adapter.isEmpty()) {
            listView.post(new ServiceSetupRefreshRunnable(this));
        }
    }

    @Override public void onNetworkChanged(boolean isNetworkConnected, String network, String info) {

    }

    public void loadData() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // The body map is empty; the only varying input is pageIndex, sent as a string, for
        // example "1" on a pull-down.
        ApiClient.request(this, AppConfig.HTTP_INDEX_URL, "getexpertservice", params, pageIndex + "", ServiceSetupListBean.class, getClass().getSimpleName(), new ServiceListCallback(this));
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n最后刷新时间：" + label);
        if (!isNetworkConnected(context)) {
            listView.post(new ServiceSetupDoneRunnable(this));
        } else {
            // A pull-down always restarts from page 1 and drops the accumulated items before
            // requesting.
            pageIndex = 1;
            items.clear();
            loadData();
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n最后刷新时间：" + label);
        // When offline, no request is made and the posted runnable takes the place of the load;
        // pageIndex and items stay as they are.
        if (!isNetworkConnected(context)) {
            listView.post(new ServiceSetupCompleteRunnable(this));
        } else {
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isNetworkConnected(context)) {
            ToastUtils.showToast(context, "暂无可用网络");
        }else {
            // The row is read through the parent's adapter rather than by indexing items directly.
            // A null result opens nothing.
            ServiceSetupListBean.ServiceSetupListItemBean bean = (ServiceSetupListBean.ServiceSetupListItemBean) parent.getItemAtPosition(position);
            if (bean != null) {
                Intent intent = new Intent(this, ServiceInfoActivity.class);
                intent.putExtra("ServiceSetupListItemBean", bean);
                // Request code 1 is the value onActivityResult checks below.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from the detail screen, whether
        // confirmed or cancelled, clears items and forces a refresh.
        if (requestCode == 1) {
            items.clear();
            listView.setRefreshing();
        }
    }
}

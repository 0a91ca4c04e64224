/*
 * Paged fund-history list shown in a pull-to-refresh ListView. Each load calls ApiClient.request
 * with method "getfundhis" and the current pageNumber, and MoneyDetailCallback handles the
 * response. Pulling down resets to page 1 and clears itemList before reloading, while pulling up
 * requests again with the page number as it stands. Tapping a row opens MoneyDetailInfoActivity
 * with that row's record.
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
import com.jallanex.adapter.MoneyDetailAdapter;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.MoneyDetailListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ToastUtils;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MoneyDetailListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, BaseActivity.NetworkStateListener {

    PullToRefreshListView listView;
    /**
     * Page sent with each request, starting at 1; within this class only a pull-down resets it.
     */
    int pageNumber = 1;

    MoneyDetailListBean listBean = new MoneyDetailListBean();

    ArrayList<MoneyDetailListBean.MoneyDetailItenBean> itemList = new ArrayList<MoneyDetailListBean.MoneyDetailItenBean>();

    MoneyDetailAdapter adapter = new MoneyDetailAdapter(this);
    private View emptyView;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail_list);
        initData();
        initView();

        // The first page is requested only after the views and adapter are set up.
        loadMoneyDetails();
    }

    @Override
    public void initData() {
        setNetworkListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.money_detail_listview);

        initEmptyView();
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_networks_found, null);
        emptyTextView = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
        emptyView.setVisibility(View.GONE);
        // Starts hidden; initView passes it to the list through setEmptyView.
        emptyTextView.setText("呀！快下拉刷新一下吧");
    }

    @Override
    public void initView() {
        listView.setEmptyView(emptyView);
        // BOTH enables the pull-down and pull-up gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        // Pauses image loading while the list is scrolled or flung.
        listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
        listView.setAdapter(adapter);

        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkChanged(boolean connected, String typeName, String reason) {

    }

    private void loadMoneyDetails() {
        // Shown before every request, including those started by pull gestures.
        progressDialog.show();

        // No extra parameters are sent; the page goes in as its own string argument.
        HashMap p = new HashMap<>();

        ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "getfundhis", p, pageNumber + "", MoneyDetailListBean.class, getClass().getSimpleName(),
                new MoneyDetailCallback(this));

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + "最后刷新时间：" + label);
        // When offline, no request is made; posting the task defers it until this refresh callback
        // has returned.
        if (!isNetworkConnected(context)) {
            listView.post(new RefreshCompleteTask(this));
        } else {
            pageNumber = 1;
            // Clearing before the request makes page 1 replace the held items rather than add to
            // them.
            itemList.clear();
            loadMoneyDetails();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n" + "最后刷新时间：" + label);
        if (!isNetworkConnected(context)) {
            listView.post(new RefreshStopTask(this));
        } else {
            // pageNumber is not changed here, so the request uses whatever value it currently
            // holds.
            loadMoneyDetails();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
        } else {
            // The item comes from the parent rather than from an index into itemList, and the null
            // check skips positions with no record. The record is passed as a Serializable extra
            // under the key MoneyDetailInfoActivity reads.
            MoneyDetailListBean.MoneyDetailItenBean moneyDetailItenBean = (MoneyDetailListBean.MoneyDetailItenBean) parent.getItemAtPosition(position);
            if (moneyDetailItenBean != null) {
                Intent intent = new Intent(this, MoneyDetailInfoActivity.class);
                intent.putExtra("moneyDetailItenBean", moneyDetailItenBean);
                startActivity(intent);
            }

        }
    }
}

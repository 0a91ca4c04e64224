/*
 * Keyword search over moments, with paged results in a pull-to-refresh list. Pressing search or
 * Enter in the edit box resets paging to page 1, shows the loading dialog and calls search, which
 * sends the keyword and page number to MomentsApi.searchFeed and records the keyword it sent.
 * Results are bound through the list that initView passes to DiscoverSearchAdapter; the result
 * callback and the last-item scroll listener are separate classes given this activity. Tapping a
 * result opens DiscoverMomentsProductActivity with its product id.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.adapter.DiscoverSearchAdapter;
import com.jallanex.api.MomentsApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.product.DiscoverMomentsSerachBean;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SerachDiscoverMomentsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener {
	private ClearEditText searchEdit = null;

	PullToRefreshListView listView;

	DiscoverSearchAdapter resultAdapter = null;
	List<DiscoverMomentsSerachBean> results = null;

	int pageNo = 1;

	LoadingDialog loadingDialog;

	/**
	 * Tag sent with every search request.
	 */
	private String tag = "SerachDiscoverMomentsActivity";
	private TextView emptyView = null;
	
	String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_serach_discover_moments);
		// initData must run first, because initView uses the views and the result list that it
		// creates.
		initData();
		initView();
	}

	@Override
	public void initData() {
		loadingDialog = new LoadingDialog(context);
		searchEdit = (ClearEditText) findViewById(R.id.activity_prod_search_edit_view);
		listView = (PullToRefreshListView) findViewById(R.id.activity_prod_search_listview);
		results = new ArrayList<>();
		resultAdapter = new DiscoverSearchAdapter(context);
		emptyView = (TextView) findViewById(R.id.activity_prod_search_listview_empty);
	}

	@Override
	public void initView() {
		emptyView.setText("没有搜索到相关信息");
		searchEdit.setOnEditorActionListener(SerachDiscoverMomentsActivity.this);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// Pull gestures are off; bottom refresh is turned on and the last-item scroll listener is
		// registered for further pages.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setBottomRefresh(true);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(emptyView);
		listView.setOnScrollLastLoadListener(scrollLoadListener);
		listView.setAdapter(resultAdapter);
		resultAdapter.setItems(results);
		// The empty view stays hidden until a search has run, so "no results" does not show on the
		// blank start screen.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DiscoverMomentsSerachBean serachResultBean = (DiscoverMomentsSerachBean) parent.getItemAtPosition(position);
		if (serachResultBean != null && !StringUtils.isEmpty(serachResultBean.getProd_id())) {
			Intent intent = new Intent(context, DiscoverMomentsProductActivity.class);
			// The product id is sent under the extra key "peopleId".
			intent.putExtra("peopleId", serachResultBean.getProd_id());
			startActivity(intent);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// && binds tighter than ||, so this fires on the IME search action, or on an Enter key
		// event when an event is given.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			String keyword = v.getText().toString().trim();
			if (keyword.length() == 0) {
				ToastUtils.show(context, "您还没输入要搜索的关键字");
			} else {
				// A new search clears the end-of-data flag and starts paging again from 1.
				listView.setIsAllDataEnd(false);
				listView.hideLoading();
				pageNo = 1;
				loadingDialog.show();
				search(keyword);
			}
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	public String getKeyword() {
		String keyword = searchEdit.getText().toString().trim();
		return keyword == null ? "" : keyword;
	}

	OnScrollLastLoadListener scrollLoadListener = new SearchLoadMoreListener(SerachDiscoverMomentsActivity.this);

	void search(String keyword2) {
		// Without a network, the dialog shown by onEditorAction is dismissed here and no request
		// is sent.
		if (!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			loadingDialog.dismiss();
		} else {
			// The keyword is stored only when a request goes out; the page number is sent as a
			// string.
			this.keyword = keyword2;
			MomentsApi.searchFeed(context, keyword2, pageNo + "", tag, new SearchResultCallback(SerachDiscoverMomentsActivity.this));
		}
	}

}

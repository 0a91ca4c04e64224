/*
 * Shows a pull-to-refresh list of an expert's remarks and opens a detail screen when a row is
 * tapped. onCreate must run readIntent, initView and initData in that order, because initData uses
 * the views and adapter that initView creates. expertId is set in stages, each overriding the
 * last: the intent extra, the stored preference, and finally a "param" query on the intent's data
 * URI. Loading starts on resume when the adapter is empty, or on a pull-down that resets page to
 * 1. loadRemarks sends the request and hands this activity to ExpertRemarkListCallback, which
 * receives the result.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.mqtt.MqttBean;
import com.jallanex.bean.user.ExpertRemarkBean;
import com.jallanex.http.ExpertRequest;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RemarkListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> ,BaseActivity.NetworkStateListener{
	
	private String tag = "RemarkListActivity";
	PullToRefreshListView listView;
	List<ExpertRemarkBean> remarks;
	com.jallanex.adapter.ExpertRemarkAdapter adapter;
	/**
	 * Page number sent with each remark request; a pull-down resets it to 1 before loading.
	 */
	int page = 1;

	private View emptyView = null;
	TextView emptyText = null;
	LoadingDialog loadingDialog;
	String expertId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark_list);
		readIntent();
		initView();
		initData();
	}
	
	/**
	 * The extra is taken only when StringUtils reports it non-empty; otherwise expertId keeps its
	 * initial value.
	 */
	private void readIntent(){
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if(!StringUtils.isEmpty(intent.getStringExtra("expertId"))){
				expertId = intent.getStringExtra("expertId");
			}
		}
	}

	@Override
	public void initView() {
		
		String userId = PreferenceUtils.getString(context, "Userid_JBS", "1111");
		if (!StringUtils.isEmpty(userId)) {
			expertId = userId;
		}
		
		Intent uriIntent0 = new Intent(context, RemarkListActivity.class);
		String uriString0 = uriIntent0.toUri(Intent.URI_INTENT_SCHEME);
		LogUtils.logError("uriString",uriString0);
		
		Intent i = getIntent();
		if (i != null && i.getExtras() != null) {
			
			// A push message under "key_message" is cast to MiPushMessage and its content parsed
			// as JSON, with msg_type and data read from it; an object of another type here would
			// throw ClassCastException.
			Object miPushMessage = i.getExtras().get("key_message");
			if (miPushMessage != null) {
				LogUtils.logError("intent类型","///"+ i.getExtras());
				JSONObject message = JSONObject
						.parseObject(((MiPushMessage) miPushMessage)
								.getContent());
				
				Log.i("message", "messagemessagemessage:" + message);
				String msgType = message.getString("msg_type");
				MqttBean mqttBean = JsonUtils.parseObject(message.getString("data"),
						MqttBean.class);
				ToastUtils.showToast(context, "initViewuid");
			}
			
			// Whenever the intent carries extras, expertId is reset to the stored preference,
			// replacing the value readIntent took from them.
			expertId = PreferenceUtils.getString(context, "Userid_JBS", "1111");
		}
		
		Uri uri0 = getIntent().getData();
		if (uri0 != null) {
			// getQueryParameter returns null when the URI has no "param", so expertId can be null
			// from here on and is sent as such.
			expertId = uri0.getQueryParameter("param");
			LogUtils.logError("phonephonephone"+getIntent());
		}
		
		
		setNetworkListener(this);
		
		loadingDialog = new LoadingDialog(context);
		remarks = new ArrayList<ExpertRemarkBean>();

		listView = (PullToRefreshListView) findViewById(R.id.activity_all_evaluate_listview);

		emptyView = LayoutInflater.from(context).inflate(
				R.layout.no_networks_found, null);
		emptyText = (TextView) emptyView
				.findViewById(R.id.activity_recommended_expert_empty_tv);
		adapter = new com.jallanex.adapter.ExpertRemarkAdapter(context);
	}

	@Override
	public void initData() {
		emptyText.setText("呀！快上拉刷新一下吧");
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setBottomRefresh(true);
		listView.setOnScrollLastLoadListener(scrollLastLoadListener);

		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(
				getImageLoader(), true, true));
		listView.setAdapter(adapter);
		
		adapter.setItems(remarks);
		// Starts hidden even though the adapter is still empty at this point.
		emptyView.setVisibility(View.GONE);
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		
		Uri uri0 = getIntent().getData();
		if (uri0 != null ) {
			String scheme = uri0.getScheme();
			String host = uri0.getHost();
			LogUtils.logError("phonephonephone"+"");
		}
		
		if (adapter.isEmpty()) {
			// Only an empty adapter triggers the loading runnable, so returning to a filled list
			// keeps its rows; posting defers it until the list is attached.
			listView.post(new RemarkShowLoadingRunnable(this));
		}
	}
	
	/**
	 * Built by a field initializer when the activity is constructed, so it already exists when
	 * initData registers it.
	 */
	OnScrollLastLoadListener scrollLastLoadListener = new RemarkLoadListener(
			this);

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"\n当前刷新时间：" + label);
		// Without a network nothing is requested, and the refresh header is closed through a
		// posted runnable so the pull gesture can end.
		if (!isNetworkConnected(context)) {
			ToastUtils.showToast(context, "暂无可用网络");
			listView.post(new RemarkRefreshCompleteRunnable(this));
		} else {
			page = 1;
			listView.hideLoading();
			loadRemarks(expertId);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * page goes out as its decimal string, so page 1 is sent as "1"; tag marks the request.
	 */
	void loadRemarks(String expertId) {
		ExpertRequest.getRemarkList(context, page + "", expertId, tag,
				new ExpertRemarkListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!isNetworkConnected(context)) {
			ToastUtils.showToast(context, "暂无可用网络");
		} else {
			ExpertRemarkBean remark = (ExpertRemarkBean) parent
					.getItemAtPosition(position);
			// Details open only for a non-null order id that is not the "footer" marker, and never
			// for position 0; the order id travels as the prodId extra.
			if (remark != null && remark.getOrder_id() != null && !remark.getOrder_id().equals("footer") &&(position != 0)) {
				Intent intent = new Intent(context,
						ObjectDetailsAudioActivity.class);
				intent.putExtra("prodId", remark.getOrder_id());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onNetworkChanged(boolean isConnected, String action, String networkType) {

	};

}

/*
 * Shows one service setting passed in the "ServiceSetupListItemBean" serializable extra: its
 * texts, whether it is open, and its expiry date. onCreate must read the extra before initView,
 * which dereferences it. The submit button's text depends on the status, and its click listener is
 * a separate class given this activity. setServiceStatus posts a status value and hands the parsed
 * ServiceSetupListBean to ServiceSetupCallback.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ServiceInfoActivity extends BaseActivity {
	private TextView infoView;
	private TextView qualificationView;
	private TextView explainView;
	private TextView attentionView;
	private TextView statusView;
	private TextView expireDateView;
	private TextView submitButton;
	
	ServiceSetupListBean.ServiceSetupListItemBean serviceItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_info);
		serviceItem = (ServiceSetupListBean.ServiceSetupListItemBean) this.getIntent().getSerializableExtra("ServiceSetupListItemBean");
		initData();
		initView();
	}

	@Override
	public void initData() {
		infoView = (TextView) findViewById(R.id.tv_info);
		qualificationView = (TextView) findViewById(R.id.tv_qualification);
		explainView = (TextView) findViewById(R.id.tv_explain);
		attentionView = (TextView) findViewById(R.id.tv_attention);
		statusView = (TextView) findViewById(R.id.tv_status);
		expireDateView = (TextView) findViewById(R.id.tv_expire_date);
		submitButton = (TextView) findViewById(R.id.activity_registere_submit);
	}

	@Override
	public void initView() {
		infoView.setText(serviceItem.getService_memo().getInfo());
		qualificationView.setText(serviceItem.getService_memo().getQualification());
		explainView.setText(serviceItem.getService_memo().getExplain());
		attentionView.setText(serviceItem.getService_memo().getAttention());
		// Status "1" counts as open and offers closing; any other value, null included, counts as
		// not open and offers opening.
		if ("1".equals(serviceItem.getStatus())) {
			statusView.setText("已开通");
			submitButton.setText("申请关闭");
		} else {
			statusView.setText("未开通");
			submitButton.setText("申请开通");
		}
		// 转化时间显示格式
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		// The expiry arrives in seconds; appending "000" multiplies it by 1000 to get
		// milliseconds, so "86400" becomes 86400000.
		long dateTime = NumberUtils.parseLong(serviceItem.getExpire_date() + "000");
		Date date = new Date();
		date.setTime(dateTime);
		String expireDate = simpleDateFormat.format(date);
		expireDateView.setText(expireDate);
		submitButton.setOnClickListener(new ServiceInfoSubmitClickListener(this));
	}
	
	void setServiceStatus(String status) {
		// progressDialog comes from the base activity.
		progressDialog.show();
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("service", status);
		// Posts {"service": status} as the "setexpertservicestatus" action at the index URL,
		// parses the reply into ServiceSetupListBean and tags the request with this class's simple
		// name.
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "setexpertservicestatus", requestParams, null,
				ServiceSetupListBean.class, getClass().getSimpleName(), new ServiceSetupCallback(ServiceInfoActivity.this));
	}
}

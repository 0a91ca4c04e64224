package com.jallanex.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.user.ExpertAllRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.UserUtils;
import com.squareup.okhttp.Request;

/**
 * Expert-side requests. Replies use the usual envelope: "1" data, "-1" message, "2" login again
 * and retry once, anything else a generic network message.
 */
public class ExpertRequest extends LoginHelper {

	static int retryCount;

	/**
	 * Loads one page of the remarks collectors left for the expert (oper=getexpertremark).
	 */
	public static void getRemarkList(Context context, String page, String expertId, Object tag,
			EventCallback<ExpertAllRemarkBean> callback) {
		String token = UserUtils.getToken(context);
		if (token == null) {
			token = "";
		}
		String body = "{\"id\":\"" + expertId + "\"}";
		String url = AppConfig.HTTP_INDEX_URL + "oper=getexpertremark&body=" + encodeUrl(body)
				+ "&page=" + page + "&token=" + token;
		LogUtils.logError(url.replace("&token=" + token, "&token=***"));
		AppUtils.prepare().get(url, new RemarkListCallback(context, page, expertId, tag, callback), tag);
	}

	static final class RemarkListCallback extends AppUtils.HttpCallback<String> {
		final Context context;
		final String page;
		final String expertId;
		final Object tag;
		final EventCallback<ExpertAllRemarkBean> callback;

		RemarkListCallback(Context context, String page, String expertId, Object tag,
				EventCallback<ExpertAllRemarkBean> callback) {
			this.context = context;
			this.page = page;
			this.expertId = expertId;
			this.tag = tag;
			this.callback = callback;
		}

		@Override
		public void onFailure(Request request, Exception exception) {
			retryCount = 0;
			callback.remove2("请求失败,请您稍后再试");
		}

		@Override
		public void onResponse(String response) {
			JSONObject obj = JsonUtils.parseObject(response);
			String code = obj.getString("code");
			if ("1".equals(code)) {
				retryCount = 0;
				callback.setItem(JsonUtils.parseObject(obj.getString("data"), ExpertAllRemarkBean.class));
			} else if ("-1".equals(code)) {
				retryCount = 0;
				callback.remove2(obj.getString("message"));
			} else if ("2".equals(code)) {
				LoginHelper.requestLogin(context, new EventCallback() {
					@Override
					public void remove2(String message) {
						retryCount = 0;
						callback.remove2(message);
					}

					@Override
					public void onShow() {
						if (retryCount == 0) {
							retryCount++;
							getRemarkList(context, page, expertId, tag, callback);
						}
					}
				});
			} else {
				retryCount = 0;
				callback.remove2("当前暂无可有网络,请您稍后再试");
			}
		}
	}
}

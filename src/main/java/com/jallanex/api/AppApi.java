package com.jallanex.api;

import android.content.Context;

import com.jallanex.base.LoginHelper;
import com.jallanex.bean.NullBean;
import com.jallanex.bean.UtilsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.callback.EventResponseCallback;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用 相关API(版本检查, 意见反馈).
 */
public class AppApi extends LoginHelper {

	/**
	 * 获取服务器上的最新版本信息. No session is needed: the request carries no token.
	 *
	 * @param context  Context对象
	 * @param tag      请求对象
	 * @param callback 事件监听, onSuccess(UtilsBean) or onError(message)
	 */
	public static void getVersion(Context context, String tag, EventCallback<UtilsBean> callback) {
		// Body says which app asks: type 2 is the expert app.
		String url = AppConfig.HTTP_INDEX_URL + "oper=getversion&body=" + encodeUrl("{\"type\":\"2\"}");
		LogUtils.logError(url);
		AppUtils.prepare().get(url, new VersionCallback(callback), tag);
	}

	/**
	 * 提交意见反馈.
	 *
	 * @param content  反馈内容
	 * @param tag      请求对象
	 * @param callback onSuccess() or onError(message)
	 */
	public static void addFeedback(Context context, String content, String tag, EventCallback callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("content", content);
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "addfeedback", body, "", NullBean.class, tag,
				new EventResponseCallback<NullBean>(callback, true));
	}
}

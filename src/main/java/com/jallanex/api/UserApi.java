/*
 * Builds the body for each expert request and passes it to ApiClient.request with the oper name,
 * the reply bean class and an EventResponseCallback. Parsing the reply and reporting errors happen
 * in that shared path, so these methods only choose the oper and the fields. The password change
 * is the one call here that passes true to EventResponseCallback, and its reply type is NullBean.
 */
package com.jallanex.api;

import android.content.Context;

import com.jallanex.base.LoginHelper;
import com.jallanex.bean.NullBean;
import com.jallanex.bean.my.ExpertDetailsBean;
import com.jallanex.bean.user.MypersonBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.callback.EventResponseCallback;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户(专家)相关API: "我的" data, the expert page, the login password.
 */
public class UserApi extends LoginHelper {

	/**
	 * 获取"我的"页面数据 (profile, services, balance).
	 *
	 * @param callback onSuccess(MypersonBean) or onError(message)
	 */
	public static void getMyInfo(Context context, String tag, EventCallback<MypersonBean> callback) {
		// getmyinfo sends no fields, so the body is null rather than an empty map.
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "getmyinfo", null, "", MypersonBean.class, tag,
				new EventResponseCallback<MypersonBean>(callback, false));
	}

	/**
	 * 获取专家详情.
	 *
	 * @param callback onSuccess(ExpertDetailsBean) or onError(message)
	 */
	public static void getExpertDetails(Context context, String userId, String tag,
	                                    EventCallback<ExpertDetailsBean> callback) {
		Map<String, String> body = new HashMap<String, String>();
		// The userId argument goes out as expert_id, so the caller picks whose page is fetched.
		body.put("expert_id", userId);
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "getexpertinfo", body, "", ExpertDetailsBean.class, tag,
				new EventResponseCallback<ExpertDetailsBean>(callback, false));
	}

	/**
	 * 修改登录密码; both passwords go as md5, like the login.
	 *
	 * @param callback onSuccess() or onError(message)
	 */
	public static void alterPassword(Context context, String oldPassword, String newPassword, String tag,
	                                 EventCallback callback) {
		Map<String, String> body = new HashMap<String, String>();
		// Both passwords are hashed with Md5Utils before they go into the body, so the body holds
		// only the hex digests.
		body.put("oldpasswd", Md5Utils.md5HexOfString(oldPassword));
		body.put("passwd", Md5Utils.md5HexOfString(newPassword));
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "alterpasswd", body, "", NullBean.class, tag,
				new EventResponseCallback<NullBean>(callback, true));
	}
}

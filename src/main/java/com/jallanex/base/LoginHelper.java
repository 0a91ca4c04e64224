/*
 * Sends the login request and parses its response. requestLogin posts to AppConfig.HTTPS_INDEX_URL
 * with a fixed body, the "login" operation, a token request flag, the device id and a device flag,
 * and the response goes to a TokenRefreshCallback that wraps the caller's callback. parseLogin
 * turns the response JSON into a LoginBean, whose user_thumb field holds a second JSON document
 * for the avatar.
 */
package com.jallanex.base;

import android.content.Context;

import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.bean.user.LoginBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.HttpClient;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginHelper {

	/**
	 * Form-encodes the text as UTF-8, e.g. "a b&c" becomes "a+b%26c". Returns an empty string only
	 * if encoding throws.
	 */
	public static String encodeUrl(String content) {
		String encode = "";
		try {
			encode = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encode;
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param callback
	 */
	public static void requestLogin(final Context context,
			EventCallback callback) {

		String requestUrl = AppConfig.HTTPS_INDEX_URL;

		// 获取UUID
		String uuid = AppUtils.getUniqueDeviceId(context);

		// 获取推送token
		final String deviceToken = PreferenceUtils.getString(context, "divertoken", "");
		final String pushTipe = PreferenceUtils.getString(context, "push_type", "");

		HttpClient.RequestParam[] requestParams = null;
		// 判断是否为华为推送Token
		if ("hwpush".equals(pushTipe) & !StringUtils.isEmpty(deviceToken)) {
			requestParams = new HttpClient.RequestParam[6];
			requestParams[0] = new HttpClient.RequestParam("body", "{\"type\":\"2\",\"key\":\"123\"}");
			requestParams[1] = new HttpClient.RequestParam("oper", "login");
			requestParams[2] = new HttpClient.RequestParam("gettoken", "1");
			requestParams[3] = new HttpClient.RequestParam("uuid", uuid);
			requestParams[4] = new HttpClient.RequestParam("device", "1");
			requestParams[5] = new HttpClient.RequestParam("devicetoken", deviceToken);
			
		} else {
			requestParams = new HttpClient.RequestParam[5];
			requestParams[0] = new HttpClient.RequestParam("body", "{\"type\":\"2\",\"key\":\"123\"}");
			requestParams[1] = new HttpClient.RequestParam("oper", "login");
			requestParams[2] = new HttpClient.RequestParam("gettoken", "1");
			requestParams[3] = new HttpClient.RequestParam("uuid", uuid);
			requestParams[4] = new HttpClient.RequestParam("device", "1");
		}

		HttpClient.getInstance();
		HttpClient.post(requestUrl,
				new TokenRefreshCallback(callback,context), requestParams);
	}
	/**
	 * 解析Login
	 * @param loginStr
	 * @return
	 */
	public static LoginBean parseLogin(String loginStr) {

		// Returns null when the response cannot be parsed.
		LoginBean loginBean = JsonUtils.parseObject(loginStr,LoginBean.class);
		if (null != loginBean) {

			String imageHead = loginBean.getUser_thumb();
			// user_thumb is itself a JSON string. It is parsed only when it is non-empty, and a
			// parse failure leaves user_head unset.
			if (!(null == imageHead || "".equals(imageHead))) {

				ImageThumbBean imageLogoBean = JsonUtils.parseObject(imageHead,ImageThumbBean.class);
				if (null != imageLogoBean) {
					loginBean.setUser_head(imageLogoBean);
				}
			}
		}
		return loginBean;
	}
}

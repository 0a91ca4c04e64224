package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderAllRemarkBean;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;

import java.io.File;

/**
 * 订单中心 相关API.
 */
public class OrderApi extends LoginHelper {

	/**
	 * Shared by every request here and all their callbacks. 0 allows one re-issue after a forced
	 * login. Each retry callback raises it to 1, and every final outcome (success, failure, other
	 * code, network error) sets it back to 0. Because one counter serves all requests, a pending
	 * retry of one call suppresses the retry of another until a reset.
	 */
	static int retryCount;

	/**
	 * 获取评论详情等信息.
	 *
	 * @param context  Context对象
	 * @param page     页码
	 * @param id       订单ID
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void getProdRemarks(Context context, String page, String id, Object tag,
	                                  EventCallback<OrderAllRemarkBean> callback) {
		// Body is a one-field JSON object, e.g. id 42 gives {"id":"42"}, URL-encoded into the
		// query string.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(id).append("\"}");
		String token = UserUtils.getToken(context);
		// Unlike the other calls, a missing token does not stop this request; it is sent with an
		// empty token parameter.
		if (token == null) {
			token = "";
		}
		String url = AppConfig.HTTP_INDEX_URL + "oper=getprodremark&body=" + encodeUrl(sb.toString()) + "&page=" + page + "&token=" + token;
		// Token is masked before the URL is logged.
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new RemarkListCallback(callback, context, page, id, tag), tag);
	}

	/**
	 * 获取指定类型的订单列表.
	 *
	 * @param context   Context对象
	 * @param page      页码
	 * @param orderType 服务类型
	 * @param tag       请求对象
	 * @param callback  事件监听
	 */
	public static void getOrderList(Context context, String page, String orderType, Object tag,
	                                EventCallback<OrderBean.OrderListBean> callback) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"ordertype\":\"").append(orderType).append("\"}");
		String token = UserUtils.getToken(context);
		// An empty or missing token ends here with the not-logged-in message. No request is made
		// and retryCount is left as it is.
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		String url = AppConfig.HTTP_INDEX_URL + "oper=orderlist&body=" + encodeUrl(sb.toString()) + "&token=" + token + "&page=" + page;
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new OrderListCallback(callback, orderType, context, page, tag), tag);
	}

	/**
	 * 取消抢单.
	 *
	 * @param context  Context对象
	 * @param who      订单Id
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void cancelGrab(Context context, String who, Object tag,
	                              EventCallback<OrderBean.OrderListBean> callback) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(who).append("\"}");
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		String url = AppConfig.HTTP_INDEX_URL + "oper=cancelgraborder&body=" + encodeUrl(sb.toString()) + "&token=" + token;
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new CancelGrabCallback(callback, who, context, tag), tag);
	}

	/**
	 * 获取抢单详情.
	 *
	 * @param context  Context对象
	 * @param id       订单ID
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void getOrderInfo(Context context, String id, Object tag,
	                                EventCallback<OrderDetailsDataBean> callback) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(id).append("\"}");
		// The body is logged before the login check, so it appears even when no request is sent.
		LogUtils.logError(sb.toString());
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		String url = AppConfig.HTTP_INDEX_URL + "oper=orderinfo&body=" + encodeUrl(sb.toString()) + "&token=" + token;
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new GrabDetailCallback(callback, context, id, tag), tag);
	}

	/**
	 * 获取订单详情信息.
	 *
	 * @param context  Context对象
	 * @param who      订单ID
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void getGrabDetail(Context context, String who, Object tag,
	                                 EventCallback<OrderDetailsDataBean> callback) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(who).append("\"}");
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		String url = AppConfig.HTTP_INDEX_URL + "oper=orderdetail&body=" + encodeUrl(sb.toString()) + "&token=" + token;
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new OrderDetailCallback(callback, context, who, tag), tag);
	}

	/**
	 * 专家审核 提交审核结果.
	 *
	 * @param context      Context对象
	 * @param id           订单Id
	 * @param verifyResult 审核结果
	 * @param age          预计年龄
	 * @param valuation    预估鉴定费
	 * @param memo         备注
	 * @param memoType     备注类型
	 * @param tag          请求对象
	 * @param callback     监听事件
	 */
	public static void verifyOrder(Context context, String id, String verifyResult, String age,
	                               String valuation, String memo, String memoType, Object tag, EventCallback callback) {

		// Token is checked first, so nothing is built or logged when not logged in.
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(id).append("\",");
		sb.append("\"verifyresult\":\"").append(verifyResult).append("\",");
		sb.append("\"age\":\"").append(age).append("\",");
		sb.append("\"valuation\":\"").append(valuation).append("\",");
		// 备注为用户输入,需转义
		sb.append("\"memo\":").append(JSON.toJSONString(String.valueOf(memo))).append(",");
		sb.append("\"memo_type\":\"").append(memoType).append("\"}");
		LogUtils.logError("专家端  --- 提交鉴定结果" + sb.toString());
		// Form POST to the base URL; the operation travels in the oper field, not the query
		// string.
		String url = AppConfig.HTTP_INDEX_URL;
		AppUtils.prepare().postForm(url, new SubmitResultCallback(callback, context, id, verifyResult, age, valuation, memo, memoType,
				tag), new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "orderverify"), new AppUtils.FormParam("body", sb.toString()), new AppUtils.FormParam("token", token)},
		        tag);
	}


	/**
	 * 专家审核 提交uploadVoice结果.
	 *
	 * @param context      Context对象
	 * @param id           订单Id
	 * @param verifyResult 审核结果
	 * @param age          预计年龄
	 * @param valuation    预估鉴定费
	 * @param voiceFile    语音备注文件
	 * @param memoType     备注类型
	 * @param tag          请求对象
	 * @param callback     监听事件
	 */
	public static void verifyOrderWithVoice(Context context, String id, String verifyResult, String age,
	                                        String valuation, File voiceFile, String memoType, Object tag, EventCallback callback) {
		// The file check runs before the login check, so a missing file is reported even when not
		// logged in.
		if (voiceFile == null || !voiceFile.exists()) {
			callback.onError("语音文件不能为空!");
			return;
		}
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(id).append("\",");
		sb.append("\"verifyresult\":\"").append(verifyResult).append("\",");
		sb.append("\"age\":\"").append(age).append("\",");
		sb.append("\"valuation\":\"").append(valuation).append("\",");
		// memo is sent empty here; the note travels as the uploaded voice file instead.
		sb.append("\"memo\":\"").append("").append("\",");
		sb.append("\"memo_type\":\"").append(memoType).append("\"}");

		LogUtils.logError(sb.toString());
		String url = AppConfig.HTTP_INDEX_URL;
		// The voice file goes in the multipart part named "files"; progress is reported to the
		// same callback.
		AppUtils.prepare().multipart().upload(url, new String[]{"files"}, new File[]{voiceFile}, new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "orderverify"), new AppUtils.FormParam("body", sb.toString()), new AppUtils.FormParam("token", token)}, new UploadVoiceCallback(callback, context, id,
		        verifyResult, age, valuation, voiceFile, memoType, tag), new UploadProgressListener(callback), tag);
	}

	/**
	 * 专家审核 重新上传uploadVoice.
	 *
	 * @param context      Context对象
	 * @param who          订单Id
	 * @param verifyResult 审核结果
	 * @param age          预计年龄
	 * @param valuation    预估鉴定费
	 * @param voiceFile    语音备注文件
	 * @param memoType     备注类型
	 * @param tag          请求对象
	 * @param callback     监听事件
	 */
	public static void verifyOrderAfterLogin(Context context, String who, String verifyResult, String age,
	                                         String valuation, File voiceFile, String memoType, Object tag, EventCallback callback) {
		// Always asks for login first. RetryCallback carries every argument so the upload can be
		// redone after login.
		requestLogin(context, new RetryCallback(callback, context, who, verifyResult, age, valuation,
				voiceFile, memoType, tag));
	}

	/**
	 * 获取可抢单的订单.
	 *
	 * @param context  Context对象
	 * @param page     页码
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void getGrabOrderList(Context context, String page, Object tag,
	                                    EventCallback<OrderGrabBean> callback) {

		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		// Body is fixed to {"key":"s"}; only the page varies between calls.
		String url = AppConfig.HTTP_INDEX_URL + "oper=graborderlist&body=" + encodeUrl("{\"key\":\"s\"}") + "&token=" + token + "&page=" + page;
		LogUtils.logError(hideToken(url, token));
		AppUtils.prepare().get(url, new GrabListCallback(callback, context, page, tag), tag);
	}

	/**
	 * 参与抢单.
	 *
	 * @param context  Context对象
	 * @param who      订单ID
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void grabOrder(Context context, String who, Object tag, EventCallback callback) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\"id\":\"").append(who).append("\"}");
		// No login check here. The token is posted as it is, and a code "2" reply leads to login
		// through GrabOrderCallback.
		String token = UserUtils.getToken(context);
		String url = AppConfig.HTTP_INDEX_URL;
		AppUtils.prepare().postForm(url, new GrabOrderCallback(callback, context, who, tag), new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "graborder"), new AppUtils.FormParam("body", sb.toString()), new AppUtils.FormParam("token", token)},
		        tag);
	}

	/**
	 * 设置隐私状态.
	 *
	 * @param context  Context对象
	 * @param who      订单ID
	 * @param type     当前隐私状态
	 * @param tag      请求对象
	 * @param callback 事件监听
	 */
	public static void setProdStatus(Context context, String who, String type, Object tag,
	                                 EventCallback callback) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"id\":\"").append(who).append("\",");
		sb.append("\"status\":\"").append(type).append("\"}");
		// Logged before the login check, like getOrderInfo.
		LogUtils.logError(sb.toString());
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.onError("您还没有登录");
			return;
		}
		String url = AppConfig.HTTP_INDEX_URL;
		AppUtils.prepare().postForm(url, new PrivacySetCallback(callback, context, who, type, tag), new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "prodset"), new AppUtils.FormParam("body", sb.toString()), new AppUtils.FormParam("token", token)},
		        tag);
	}

	/**
	 * 日志中隐藏token.
	 */
	private static String hideToken(String url, String token) {
		// Without a token there is nothing to mask. String.replace with an empty target would also
		// put "***" between every character.
		if (token == null || token.length() == 0) {
			return url;
		}
		// Every occurrence is masked, e.g. ...&token=ab12&page=1 becomes ...&token=***&page=1.
		return url.replace(token, "***");
	}
}

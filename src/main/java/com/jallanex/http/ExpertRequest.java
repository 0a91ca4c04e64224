package com.jallanex.http;

import android.content.Context;

import com.jallanex.base.LoginHelper;
import com.jallanex.bean.user.ExpertAllRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.callback.EventResponseCallback;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;

import java.util.Collections;

/**
 * Expert-side requests, sent through ApiClient (token, login again on code "2").
 */
public class ExpertRequest extends LoginHelper {

	/**
	 * Loads one page of the remarks collectors left for the expert (oper=getexpertremark).
	 */
	public static void getRemarkList(Context context, String page, String expertId, Object tag,
			EventCallback<ExpertAllRemarkBean> callback) {
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "getexpertremark", Collections.singletonMap("id", expertId),
				page, ExpertAllRemarkBean.class, tag, new EventResponseCallback<ExpertAllRemarkBean>(callback, false));
	}
}

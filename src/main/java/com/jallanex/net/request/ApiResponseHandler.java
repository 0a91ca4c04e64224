/*
 * Parses the JSON reply to an ApiClient.request call and delivers the result to the
 * ResponseCallback. On code "1" the data string is deserialized into responseType. Code "2" gives
 * an ApiRetryCallback to LoginHelper.requestLogin, so the request can be rebuilt from the stored
 * url, operation, params and page. Every other outcome resets ApiClient.inFlight to 0.
 */
package com.jallanex.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

final class ApiResponseHandler extends AppUtils.HttpCallback<String> {
    final ResponseCallback callback;
    final Context context;
    final String operation;
    final String page;
    final Map params;
    final Object target;
    /**
     * The class that the data field is deserialized into. It is raw, so the value passed to
     * onSuccess is not type-checked here.
     */
    final Class responseType;
    final String url;

    ApiResponseHandler(ResponseCallback responsecallback, Object obj, Class class1,
                       Context context, String s, String s1, Map map, String s2) {
        super();
        callback = responsecallback;
        target = obj;
        responseType = class1;
        this.context = context;
        url = s;
        operation = s1;
        params = map;
        page = s2;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        ApiClient.inFlight = 0;
        callback.onError("网络异常,请求网络失败");
        exception.printStackTrace();
    }

    @Override
    public void onResponse(String s) {
        // target must be non-null here, since its simple class name is the prefix of the log line.
        LogUtils.logError(target.getClass().getSimpleName() + s);
        JSONObject jsonobject = JsonUtils.parseObject(s);
        s = jsonobject.getString("code");
        if ("1".equals(s)) {
            ApiClient.inFlight = 0;
            Object obj = JsonUtils.parseObject(jsonobject.getString("data"), responseType);
            callback.onSuccess(obj);
        } else if ("-1".equals(s)) {
            ApiClient.inFlight = 0;
            callback.onError(jsonobject.getString("message"));
        } else if ("2".equals(s)) {
            // inFlight is left as it is, so ApiRetryCallback can tell whether a retry has already
            // been sent.
            LoginHelper.requestLogin(context, new ApiRetryCallback(this));
        } else {
            ApiClient.inFlight = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}

/*
 * Parses the JSON reply to a multipart upload and reports it to the owning
 * MultipartUploadRequest's callback. Code "1" deserializes the data into the owner's responseType.
 * Code "2" sends a MultipartRetryCallback to LoginHelper.requestLogin, so the whole upload can be
 * repeated. The other outcomes reset ApiClient.inFlight to 0.
 */
package com.jallanex.net.request;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

class MultipartResponseHandler extends AppUtils.HttpCallback<String> {

    final MultipartUploadRequest owner;

    MultipartResponseHandler(MultipartUploadRequest multipartuploadrequest) {
        super();
        owner = multipartuploadrequest;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        ApiClient.inFlight = 0;
        owner.callback.onError("网络异常,请求网络失败");
        exception.printStackTrace();
    }

    @Override
    public void onResponse(String s) {
        LogUtils.logError("request", "网络请求返回的json字符串是" + s);
        JSONObject jsonobject = JsonUtils.parseObject(s);
        s = jsonobject.getString("code");
        if ("1".equals(s)) {
            ApiClient.inFlight = 0;
            // Reading the type through the owner keeps this handler free of copied request state.
            Object obj = JsonUtils.parseObject(jsonobject.getString("data"), owner.responseType);
            owner.callback.onSuccess(obj);
        } else if ("-1".equals(s)) {
            ApiClient.inFlight = 0;
            owner.callback.onError(jsonobject.getString("message"));
        } else if ("2".equals(s)) {
            // inFlight is not reset here, so the retry callback can limit the upload to a single
            // repeat.
            LoginHelper.requestLogin(owner.context, new MultipartRetryCallback(this));
        } else {
            ApiClient.inFlight = 0;
            owner.callback.onError("当前暂无可有网络,请您稍后再试");

        }
    }
}

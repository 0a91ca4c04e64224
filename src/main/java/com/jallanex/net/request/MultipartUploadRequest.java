/*
 * Login callback that carries all the arguments of an ApiClient.requestWithFiles call. When login
 * succeeds it builds the JSON body, checks for a stored token and uploads each path as a file
 * through AppUtils.getUploader. MultipartResponseHandler parses the reply and
 * MultipartProgressListener receives progress. A failed login resets ApiClient.inFlight and
 * reports a fixed network-failure message instead of the login error text.
 */
package com.jallanex.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.UserUtils;

import java.io.File;
import java.util.Map;

final class MultipartUploadRequest extends EventCallback {
    final Map params;
    final ResponseCallback callback;
    final Context context;
    final String[] filePaths;
    final String url;
    final Object target;
    final Class responseType;
    final String operation;
    final String page;

    MultipartUploadRequest(ResponseCallback responsecallback, Map map, Context context, String[] as, String s, String s1, String s2,
                           Class class1, Object obj) {
        super();
        callback = responsecallback;
        params = map;
        this.context = context;
        filePaths = as;
        url = s;
        operation = s1;
        page = s2;
        responseType = class1;
        target = obj;
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        ApiClient.inFlight = 0;
        // The caller sees a fixed message, not the string s passed in by the login flow.
        callback.onError("网络异常,请求网络失败");
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        String s;
        if (params != null && params.size() > 0) {
            s = JSON.toJSONString(params);
            LogUtils.logError("body", s);
        } else {
            s = "{\"key\":\"valye\"}";
        }
        LogUtils.logError("body", s);
        String s1 = UserUtils.getToken(context);
        // Without a token the caller is told it is not logged in, and no upload starts.
        if (s1 == null || "".equals(s1)) {
            callback.onError("您还没有登录");
            return;
        }
        // The upload is sent only when filePaths is non-null.
        if (filePaths != null) {
            String as[] = new String[filePaths.length];
            File afile[] = new File[filePaths.length];
            for (int i = 0; i < filePaths.length; i++) {
                // Each file gets an indexed field name; two paths give files[0] and files[1], in
                // the order the paths were passed.
                as[i] = "files[" + i + "]";
                afile[i] = new File(filePaths[i]);
            }

            AppUtils.init();
            AppUtils.HttpCallback<String> cb = new MultipartResponseHandler(this);

            AppUtils.FormParam[] formparams = {
                    new AppUtils.FormParam("oper", operation),
                    new AppUtils.FormParam("body", s),
                    new AppUtils.FormParam("page", page == null ? "" : page),
                    new AppUtils.FormParam("token", s1)};
            // The same four form fields as ApiClient.request go alongside the files, so the server
            // receives oper, body, page and token in both paths.
            AppUtils.getUploader().upload(url, as, afile, formparams, cb, new MultipartProgressListener(this), target);
        }
    }
}

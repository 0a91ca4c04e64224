/*
 * Handles the response of MomentsApi.searchFeed and keeps the keyword, page number and page size
 * so the search can be repeated after re-login. Code 1 parses data as a list of
 * DiscoverMomentsSerachBean and passes it to setItems, and code -1 forwards the server message.
 * Code 2 hands a SearchUserRetry to LoginHelper.requestLogin. Any other result, including a
 * transport failure, clears the shared MomentsApi.retryCount.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.product.DiscoverMomentsSerachBean;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

import java.util.List;

final class SearchUserCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String keyword;
    final String pageNo;
    final String pageSize;

    SearchUserCallback(EventCallback callback, Context context, String keyword, String pageNo, String pageSize) {
        this.callback = callback;
        this.context = context;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("---搜索用户---------" + response);
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            List list = JsonUtils.parseList(json.getString("data"), DiscoverMomentsSerachBean.class);
            callback.setItems(list);
            return;
        }
        if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onError(json.getString("message"));
            return;
        }
        // retryCount is left unchanged on code 2 so SearchUserRetry can tell whether this request
        // is already a resend.
        if ("2".equals(code)) {
            LoginHelper.requestLogin(context, new SearchUserRetry(this));
            return;
        }
        // Unknown or missing codes (getString returns null) fall through to this generic error.
        MomentsApi.retryCount = 0;
        callback.onError("当前暂无可有网络,请您稍后再试");
    }
}

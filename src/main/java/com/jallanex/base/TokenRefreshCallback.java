/*
 * Handles the server reply to a repeated login that swaps in a new token. The reply's code field
 * picks the path. For "1" with user_type "1", it closes all activities, clears the stored user,
 * opens LoginActivity and reports an error. For "1" otherwise, it stores the user id and token in
 * UserDao, sets the token as the application client id and records the id in preferences. "-1"
 * runs the same logout steps as the rejected case, and any other code only reports an error.
 */
package com.jallanex.base;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.MyApplication;
import com.jallanex.bean.user.LoginBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.db.dao.UserDao;
import com.jallanex.ui.activity.LoginActivity;
import com.jallanex.utils.HttpClient;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the reply to a token-refresh login. Each reply ends in exactly one call to callback:
 * onSuccess on success, onError otherwise.
 */
final class TokenRefreshCallback extends HttpClient.ResponseCallback<String> {
    final EventCallback callback;
    final Context context;

    TokenRefreshCallback(EventCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A network failure reports a fixed message and leaves the stored login state unchanged.
        callback.onError("请求失败,请您稍后再试");
        LogUtils.e("==专家----重新登陆--替换token-=== 失败");
    }

    @Override
    public void onSuccess(String response) {
        JSONObject json = JsonUtils.parseObject(response);
        // Read with getString, so a numeric 1 in the JSON also becomes "1" and matches.
        String code = json.getString("code");
        if ("1".equals(code)) {
            LogUtils.e("==专家---重新登陆--替换token-=== ");
            UserDao userDao = new UserDao(context);
            LoginBean bean = LoginHelper.parseLogin(json.getString("data"));
            if (bean.getUser_type() != null && bean.getUser_type().equals("1")) {
                BaseActivity.finishAll(context);
                UserUtils.clearUserInfo(context);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                ToastUtils.show(context, "请登录用户端");
                callback.onError("请登录用户端");
            } else {
                // The token is stored in the database, the application and preferences before
                // onSuccess fires, so code run from the callback sees the new values.
                userDao.saveUser(bean.getUser_id(), bean.getToken());
                MyApplication.getInstance();
                MyApplication.setClientId(bean.getToken());
                PreferenceUtils.putBoolean(context, "Userid_First_JBS", true);
                PreferenceUtils.putString(context, "Userid_JBS", bean.getUser_id());
                callback.onSuccess();
            }
        } else if ("-1".equals(code)) {
            /**
             * 需要重新登陆
             */
            BaseActivity.finishAll(context);
            UserUtils.clearUserInfo(context);
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ToastUtils.show(context, "异地登陆,请您重新登陆");
            // Unlike the other error paths, this message comes from the reply's message field.
            callback.onError(json.getString("message"));
        } else {
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}

/*
 * Turns a successful login response into a locally stored user record and app-wide identifiers,
 * then reports the parsed LoginBean to the caller. The data string is parsed by
 * AccountApi.parseLogin and accounts of user_type "1" are rejected. The remaining fields are
 * copied into a UserBean, which UserDao inserts or updates by user id. It then writes the user id
 * and key to PreferenceUtils and, when push_type is "mipush", calls class e with the user key. It
 * never touches MomentsApi.retryCount, and code 2 has no re-login branch here.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.MyApplication;
import com.jallanex.bean.user.LoginBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.db.bean.UserBean;
import com.jallanex.db.dao.UserDao;
import com.jallanex.utils.HttpClient;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.Md5Utils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.squareup.okhttp.Request;

final class LoginCallback extends HttpClient.ResponseCallback<String> {
    final EventCallback callback;
    final Context context;
    final String password;
    final String uuid;

    LoginCallback(EventCallback callback, Context context, String password, String uuid) {
        this.callback = callback;
        this.context = context;
        this.password = password;
        this.uuid = uuid;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        callback.onError("请求失败,请您稍后再试");
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("专家端 ---- login  ");
        JSONObject json = JsonUtils.parseJsonObject(response);
        if ("1".equals(json.getString("code"))) {
            String data = json.getString("data");
            UserDao userDao = new UserDao(context);
            LoginBean loginBean = AccountApi.parseLogin(data);
            // user_type "1" ends the login with an error before anything is stored, so no record
            // or preference is written.
            if ((loginBean.getUser_type() != null) && (loginBean.getUser_type().equals("1"))) {
                callback.onError("请登录用户端");
                return;
            }
            UserBean userBean = new UserBean();
            // The plain password from AccountApi.login goes through the same Md5Utils call as the
            // request body, so the stored value matches what was sent.
            userBean.setPassword(Md5Utils.md5HexOfString(password));
            if (loginBean.getUser_id() != null) {
                userBean.setUserid(loginBean.getUser_id());
            }
            if (loginBean.getUser_key() != null) {
                userBean.setUserKey(loginBean.getUser_key());
            }
            if (loginBean.getToken() != null) {
                userBean.setToken(loginBean.getToken());
                // Only a non-null token reaches MyApplication.setClientId; a missing token skips
                // the call.
                MyApplication.getInstance();
                MyApplication.setClientId(loginBean.getToken());
            }
            if (loginBean.getCellphone() != null) {
                userBean.setPhoneNumber(loginBean.getCellphone());
            }
            if (loginBean.getUser_name() != null) {
                userBean.setUsername(loginBean.getUser_name());
            }
            if ((loginBean.getUser_head() != null) && (loginBean.getUser_head().getS() != null)) {
                userBean.setThumb_s(loginBean.getUser_head().getS());
            }
            if ((loginBean.getUser_head() != null) && (loginBean.getUser_head().getL() != null)) {
                userBean.setThumb_l(loginBean.getUser_head().getL());
            }
            // Nickname is copied only when non-empty, while the other string fields are copied
            // whenever they are non-null.
            if (!StringUtils.isEmpty(loginBean.getNickname())) {
                userBean.setNickName(loginBean.getNickname());
            }
            // An empty or missing user_type is stored as "2".
            if (!StringUtils.isEmpty(loginBean.getUser_type())) {
                userBean.setUser_type(loginBean.getUser_type());
            } else {
                userBean.setUser_type("2");
            }
            if (loginBean.getSignature() != null) {
                userBean.setSignature(loginBean.getSignature());
            }
            userBean.setUuid(uuid);
            // hasUser decides the path: a user id already on record goes to updateUser instead of
            // insertUser.
            if (!userDao.hasUser(loginBean.getUser_id())) {
                LogUtils.logError("专家端 -  ==login  用户第一次登陆==");
                userDao.insertUser(userBean);
            } else {
                LogUtils.logError("专家端 - ==login  已有此用户记录  替换用户信息==");
                userDao.updateUser(loginBean.getUser_id(), userBean);
            }
            MyApplication.getInstance();
            MyApplication.setDeviceId(loginBean.getUser_id());
            PreferenceUtils.put(context, "Userid_JBS", loginBean.getUser_id());
            PreferenceUtils.put(context, "Userid_First_JBS", true);
            PreferenceUtils.put(context, "user_key", loginBean.getUser_key());
            // The non-empty check also guarantees that getUser_key() is not null when it is
            // compared inside the loop below.
            if (PreferenceUtils.get(context, "push_type", "").equals("mipush") && (!StringUtils.isEmpty(loginBean.getUser_key()))) {
                LogUtils.logError("uuu", "绑定useraccount" + loginBean.getUser_key());
                com.xiaomi.mipush.sdk.e.b(context, loginBean.getUser_key(), null);
                LogUtils.logError("uuu", "getAllAlias" + com.xiaomi.mipush.sdk.e.b(context));
                // Each value from e.b(context) that differs from user_key is passed to e.c, so
                // only an entry equal to user_key is skipped. The list is fetched again for each
                // log call and for the loop.
                for (String alias : com.xiaomi.mipush.sdk.e.b(context)) {
                    LogUtils.logError("uuu", "hasalias" + alias);
                    if (!loginBean.getUser_key().equals(alias)) {
                        LogUtils.logError("uuu", "hasalias" + alias);
                        com.xiaomi.mipush.sdk.e.c(context, alias, null);
                    }
                }
                LogUtils.logError("uuu", "getAllAlias22" + com.xiaomi.mipush.sdk.e.b(context));
            }
            callback.onSuccess(loginBean);
            return;
        }
        if ("-1".equals(json.getString("code"))) {
            String message = json.getString("message");
            callback.onError(message);
            return;
        }
        // Any code other than 1 or -1, including 2 or a missing code, ends here.
        callback.onError("网络异常,请求网络失败");
    }
}

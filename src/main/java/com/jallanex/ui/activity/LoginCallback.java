/*
 * Handles the login response in LoginActivity. On success it saves the user id to the "test"
 * preferences and may rebind the push alias. It then dismisses loadingDialog and sends message 10,
 * which LoginHandler turns into opening HomeActivity. On error it dismisses the dialog and shows
 * the message.
 */
package com.jallanex.ui.activity;

import android.content.SharedPreferences;

import com.jallanex.bean.user.LoginBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

import java.util.Iterator;

class LoginCallback extends EventCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        super.onSuccess(item);
        LoginBean bean = (LoginBean) item;
        // The "test" preferences file, opened in mode 0, gets a fixed name plus the user id.
        // commit writes synchronously before the log further down reads the id back.
        SharedPreferences preferences = this.activity.getSharedPreferences("test", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", "Jordan");
        editor.putString("userid", bean.getUser_id());
        editor.commit();
        // This runs only when the stored push_type is "mipush" and the bean has a non-empty user
        // key. The key is passed to the e.b call, and each entry of the list from e.b(context)
        // that differs from the key is passed to e.c.
        if (PreferenceUtils.getString(this.activity.context, "push_type", "").equals("mipush") && !StringUtils.isEmpty(bean.getUser_key())) {
            LogUtils.logError("uuu", "绑定useraccount" + bean.getUser_key());
            com.xiaomi.mipush.sdk.e.b(this.activity.context, bean.getUser_key(), null);
            LogUtils.logError("uuu", "getAllAlias" + com.xiaomi.mipush.sdk.e.b(this.activity.context));
            Iterator iterator = com.xiaomi.mipush.sdk.e.b(this.activity.context).iterator();

            while (iterator.hasNext()) {
                String alias = (String) iterator.next();
                LogUtils.logError("uuu", "hasalias" + alias);
                if (!bean.getUser_key().equals(alias)) {
                    LogUtils.logError("uuu", "hasalias" + alias);
                    com.xiaomi.mipush.sdk.e.c(this.activity.context, alias, null);
                }
            }

            LogUtils.logError("uuu", "getAllAlias22" + com.xiaomi.mipush.sdk.e.b(this.activity.context));
        }

        LogUtils.logError("AAA", "登陆啊啊啊" + this.activity.getSharedPreferences("test", 0).getString("userid", ""));
        this.activity.loadingDialog.dismiss();
        this.activity.messageHandler.sendEmptyMessage(10);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity.context, message);
    }
}

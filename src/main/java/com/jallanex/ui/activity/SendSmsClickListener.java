/*
 * On click, requests an SMS code for the pay password. Without a network it only shows a toast.
 * Otherwise it calls the smscode method with codekey paypwd and hands the reply to
 * SendSmsCallback.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//发送验证码按钮点击事件
class SendSmsClickListener implements View.OnClickListener {
    final PayPasswordActivity activity;

    SendSmsClickListener(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "暂无可用网络");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("codekey","paypwd");
            // The listener passes its own simple class name and itself, so the callback can reach
            // the activity through it.
            ApiClient.request(activity, AppConfig.HTTP_INDEX_URL, "smscode", params, null,
                    AddAccountBean.class, getClass().getSimpleName(), new SendSmsCallback(this));
        }
    }
}

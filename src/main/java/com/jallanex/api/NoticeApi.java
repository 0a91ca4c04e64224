/*
 * Sends the request that sets the status of one notice: the message id and status are quoted into
 * a JSON body and POSTed with oper setnoticestatus, token and body as form fields. The reply goes
 * to MessageStatusCallback. Unlike most MomentsApi methods, the token is passed on as read, with
 * no null check or early error.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.UserUtils;

public class NoticeApi extends LoginHelper {


    static int retryCount = 0;

    private static String jsonString(String value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    public static void setNoticeStatus(final Context context, String id, String status, final Object tag,
                                       final EventCallback callback) {
        // For id 15 and status 1 the body is {"msg_id":"15","status":"1"}; a null argument becomes
        // the string "null".
        String body = "{\"msg_id\":" + jsonString(id) + ",\"status\":" + jsonString(status) + "}";
        String token = UserUtils.getToken(context);
        String url = AppConfig.HTTP_INDEX_URL;

        AppUtils.initRequest();
        AppUtils.post(url,
                new MessageStatusCallback(callback,context , id, status, tag),
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "setnoticestatus"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)}, tag);

    }
}

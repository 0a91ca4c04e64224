/*
 * Static entry points that build account requests (register, login, logout, SMS code request and
 * SMS code check) and pass each one to a response callback in this package. Each method reads the
 * device id from AppUtils.getUniqueDeviceId and sends it as the uuid parameter, along with a JSON
 * body string and an oper name. Register and login post to AppConfig.HTTPS_INDEX_URL through
 * HttpClient. They also hand the plain password to RegisterCallback or LoginCallback, which store
 * it after the same Md5Utils call. The other requests post to AppConfig.HTTP_INDEX_URL, and
 * verifySmsCode alone goes through AppUtils.postForm instead of HttpClient.
 */
package com.jallanex.api;

import android.content.Context;

import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.HttpClient;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.Md5Utils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;

public class AccountApi extends LoginHelper {
    /**
     * Sends type 2 with the cellphone and the Md5Utils form of the password. The plain password
     * also goes to RegisterCallback so it can store the same transformed value locally.
     */
    public static void register(Context context, String cellphone, String password, EventCallback callback) {
        String body = "{\"type\":\"2\",\"cellphone\":\"" + cellphone + "\",\"passwd\":\"" + Md5Utils.md5HexOfString(password) + "\"}";
        String url = AppConfig.HTTPS_INDEX_URL;
        String uuid = AppUtils.getUniqueDeviceId(context);
        HttpClient.init();
        // Every HttpClient.post in this class is preceded by HttpClient.init(), and a new request
        // method here follows the same order.
        HttpClient.post(url, new RegisterCallback(callback, context, password, uuid), new HttpClient.RequestParam[]{new HttpClient.RequestParam("body", body), new HttpClient.RequestParam("oper", "reg"), new HttpClient.RequestParam("uuid", uuid), new HttpClient.RequestParam("device", "1")});
    }

    public static void login(Context context, String cellphone, String password, String sms, String checkcode, String codekey, EventCallback callback) {
        // The body carries the register fields plus the sms, checkcode and codekey values,
        // inserted exactly as the caller passes them.
        String body = "{\"type\":\"2\",\"cellphone\":\"" + cellphone + "\",\"passwd\":\"" + Md5Utils.md5HexOfString(password) + "\",\"sms\":\"" + sms + "\"," + "\"checkcode\":\"" + checkcode + "\"," + "\"codekey\":\"" + codekey + "\"}";
        String url = AppConfig.HTTPS_INDEX_URL;
        String uuid = AppUtils.getUniqueDeviceId(context);
        String token = PreferenceUtils.get(context, "divertoken", "");
        LogUtils.logError("TOKEN", "登录时获取token");
        HttpClient.RequestParam[] params;
        // The stored devicetoken is sent only when it is non-empty and push_type is exactly
        // "hwpush". For example, push_type "mipush" with a saved token still takes this
        // four-parameter branch and sends no devicetoken.
        if (StringUtils.isEmpty(token) || !"hwpush".equals(PreferenceUtils.get(context, "push_type", ""))) {
            params = new HttpClient.RequestParam[4];
            params[0] = new HttpClient.RequestParam("body", body);
            params[1] = new HttpClient.RequestParam("oper", "login");
            params[2] = new HttpClient.RequestParam("uuid", uuid);
            params[3] = new HttpClient.RequestParam("device", "1");
            LogUtils.logError("专家端    login  body ");
            HttpClient.init();
            HttpClient.post(url, new LoginCallback(callback, context, password, uuid), params);
            return;
        }
        LogUtils.logError("TOKEN", "上传token");
        // Same four parameters, with devicetoken added as the fifth. Both branches use
        // LoginCallback with identical arguments.
        params = new HttpClient.RequestParam[5];
        params[0] = new HttpClient.RequestParam("body", body);
        params[1] = new HttpClient.RequestParam("oper", "login");
        params[2] = new HttpClient.RequestParam("uuid", uuid);
        params[3] = new HttpClient.RequestParam("device", "1");
        params[4] = new HttpClient.RequestParam("devicetoken", token);
        LogUtils.logError("专家端    login  body ");
        HttpClient.init();
        HttpClient.post(url, new LoginCallback(callback, context, password, uuid), params);
    }

    public static void onOutLogin(Context context, EventCallback callback) {
        String uuid = AppUtils.getUniqueDeviceId(context);
        String url = AppConfig.HTTP_INDEX_URL;
        HttpClient.init();
        // Logout sends a fixed body and no device parameter, and LogoutCallback receives only the
        // caller's callback and the context.
        HttpClient.post(url, new LogoutCallback(callback, context), new HttpClient.RequestParam[]{new HttpClient.RequestParam("body", "{\"key\":\"123\"}"), new HttpClient.RequestParam("oper", "logout"), new HttpClient.RequestParam("uuid", uuid)});
    }

    public static void getSmsCode(Context context, String codekey, String cellphone, EventCallback callback) {
        String body = "{\"codekey\":\"" + codekey + "\"," + "\"cellphone\":\"" + cellphone + "\"}";
        LogUtils.logError("获取短信验证吗   " + body);
        String url = AppConfig.HTTP_INDEX_URL;
        String uuid = AppUtils.getUniqueDeviceId(context);
        HttpClient.init();
        HttpClient.post(url, new SmsVerifyCallback(callback), new HttpClient.RequestParam[]{new HttpClient.RequestParam("body", body), new HttpClient.RequestParam("oper", "smscode"), new HttpClient.RequestParam("uuid", uuid)});
    }

    public static void verifySmsCode(Context context, String codekey, String cellphone, String checkcode, String extraParam, EventCallback callback) {
        String body = "{\"codekey\":\"" + codekey + "\",\"checkcode\":\"" + checkcode + "\",\"cellphone\":\"" + cellphone + "\"}";
        String url = AppConfig.HTTP_INDEX_URL;
        String uuid = AppUtils.getUniqueDeviceId(context);
        AppUtils.init();
        // extraParam is passed to postForm after the form fields, and the result is handled by
        // SubmitSmsCallback.
        AppUtils.postForm(url, new SubmitSmsCallback(callback), new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "verifysmscode"), new AppUtils.FormParam("body", body), new AppUtils.FormParam("uuid", uuid)}, extraParam);
    }
}

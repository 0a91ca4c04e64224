/*
 * Attaches progress reporting to OkHttp. addProgressInterceptor returns a clone of the client with
 * a ProgressInterceptor added to its network interceptors, so the caller's client is unchanged and
 * repeated calls do not stack interceptors on it. createProgressBody wraps a request body.
 */
package com.jallanex.utils.net;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

public class ProgressHelper {


    public static OkHttpClient addProgressInterceptor(OkHttpClient client, final ResponseProgressListener listener) {
        //克隆
        OkHttpClient clonedClient = client.clone();
        //增加拦截器
        clonedClient.networkInterceptors().add(new ProgressInterceptor(listener));

        return clonedClient;
    }

    public static ProgressRequestBody createProgressBody(RequestBody body,
                                                         RequestProgressListener listener) {
        return new ProgressRequestBody(body, listener);
    }

}

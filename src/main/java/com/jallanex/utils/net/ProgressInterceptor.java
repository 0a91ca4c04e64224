package com.jallanex.utils.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Network interceptor that wraps each response body, so reading it reports progress to the
 * listener.
 */
public class ProgressInterceptor implements Interceptor {
    private final ResponseProgressListener listener;

    public ProgressInterceptor(ResponseProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}

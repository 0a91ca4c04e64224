/*
 * Retry hook for ApiResponseHandler: after a re-login it repeats ApiClient.request with the
 * owner's stored arguments, but only while ApiClient.inFlight is 0. On error it forwards the
 * message and resets the counter.
 */
package com.jallanex.net.request;

import com.jallanex.callback.EventCallback;

class ApiRetryCallback extends EventCallback {
    final ApiResponseHandler owner;

    ApiRetryCallback(ApiResponseHandler apiresponsehandler) {
        super();
        owner = apiresponsehandler;
    }

    @Override
    public void onError(String s) {
        owner.callback.onError(s);
        ApiClient.inFlight = 0;
    }

    @Override
    public void onSuccess() {
        if (ApiClient.inFlight == 0) {
            ApiClient.request(owner.context, owner.url, owner.operation, owner.params,
                    owner.page, owner.responseType, owner.target, owner.callback);
            // Raised after the resend; a second pass through here with inFlight at 1 sends
            // nothing.
            ApiClient.inFlight++;
        }
    }
}

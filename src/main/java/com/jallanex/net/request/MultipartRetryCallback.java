/*
 * Retry hook for MultipartResponseHandler, reaching the request's data through owner.owner. After
 * a re-login it calls ApiClient.requestWithFiles again, which runs requestLogin once more before
 * the upload is rebuilt.
 */
package com.jallanex.net.request;

import com.jallanex.callback.EventCallback;

class MultipartRetryCallback extends EventCallback {

    final MultipartResponseHandler owner;

    MultipartRetryCallback(MultipartResponseHandler multipartresponsehandler) {
        super();
        owner = multipartresponsehandler;
    }

    @Override
    public void onError(String s) {
        // The error goes to the caller's ResponseCallback held by the upload request.
        owner.owner.callback.onError(s);
        ApiClient.inFlight = 0;
    }

    @Override
    public void onSuccess() {
        // The retry repeats the whole upload, files included. It runs only while inFlight is 0.
        if (ApiClient.inFlight == 0) {
            ApiClient.requestWithFiles(owner.owner.context, owner.owner.url, owner.owner.operation, owner.owner.params,
                    owner.owner.filePaths, owner.owner.page, owner.owner.responseType, owner.owner.target, owner.owner.callback);
            ApiClient.inFlight++;
        }
    }
}

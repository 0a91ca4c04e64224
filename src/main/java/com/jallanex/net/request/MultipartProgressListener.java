/*
 * Receives progress reports for the upload started by MultipartUploadRequest, which passes itself
 * in as owner; progress changes have no effect.
 */
package com.jallanex.net.request;

import com.jallanex.utils.net.MainThreadProgressListener;

class MultipartProgressListener extends MainThreadProgressListener {

    final MultipartUploadRequest owner;


    MultipartProgressListener(MultipartUploadRequest multipartuploadrequest) {
        super();
        owner = multipartuploadrequest;
    }

    @Override
    public void onProgressChanged(long l, long l1, boolean flag) {
    }
}

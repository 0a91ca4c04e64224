/*
 * Wraps a ResponseBody so that download progress is reported as it is read. Type and length come
 * from the wrapped body. source() wraps the body's source in a ProgressSource once and keeps the
 * buffered result, so repeated calls return the same source and the running byte count is not
 * reset.
 */
package com.jallanex.utils.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    final ResponseBody body;
    final ResponseProgressListener listener;
    private BufferedSource bufferedSource;



    public ProgressResponseBody(ResponseBody body, ResponseProgressListener progressListener) {
        this.body = body;
        this.listener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {

        // Built lazily and cached. A second wrap would read the same underlying stream through two
        // buffers.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this,source);
    }


}

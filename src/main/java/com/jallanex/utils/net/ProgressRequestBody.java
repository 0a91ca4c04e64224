/*
 * Wraps a RequestBody so that upload progress is reported. Content type and length come from the
 * wrapped body. writeTo puts a ProgressSink in front of the real sink, so every byte the wrapped
 * body writes is counted and sent to the listener.
 */
package com.jallanex.utils.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
     final RequestProgressListener listener;


     private final RequestBody body;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody body,
                               RequestProgressListener listener) {

        this.body = body;
        this.listener = listener;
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
    public void writeTo(BufferedSink sink) throws IOException {

        // A new wrapper is made on each writeTo, so a repeated write counts from zero again.
        bufferedSink = Okio.buffer(wrapSink(sink));
        body.writeTo(bufferedSink);
        // Without the flush, bytes still held in this buffer would not reach ProgressSink, and the
        // final update would not be reported before writeTo returns.
        bufferedSink.flush();
    }
    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this,sink);
    }

}

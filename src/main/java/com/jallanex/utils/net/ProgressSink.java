/*
 * Counts the bytes a request body writes and reports the running total to the request's listener
 * after each write.
 */
package com.jallanex.utils.net;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {
    long bytesWritten = 0;
    long contentLength = 0;
    final ProgressRequestBody requestBody;

    ProgressSink(ProgressRequestBody requestBody,Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // Read lazily on the first write. An unknown length of -1 is kept, and then done is never
        // true.
        if (contentLength == 0) {
              contentLength = requestBody.contentLength();
        }

        bytesWritten += byteCount;
        // A 10000-byte body written as 8192 and then 1808 bytes reports 8192/10000 false, then
        // 10000/10000 true.
        requestBody.listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
    }
}

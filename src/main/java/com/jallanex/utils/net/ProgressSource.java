/*
 * Counts the bytes read from a response body and reports the running total to the response's
 * listener on every read, including the final read that hits the end of the stream.
 */
package com.jallanex.utils.net;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    long totalBytesRead = 0;
    final ProgressResponseBody responseBody;
    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);

        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // The total length is fetched again on each read. Reads of 8192, 1808 and then -1 report
        // 8192, 10000 and 10000, and only the last has done set to true.
        responseBody.listener.onProgress(totalBytesRead, responseBody.contentLength(),
                bytesRead == -1);

        return bytesRead;
    }


}

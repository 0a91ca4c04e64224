/*
 * Receives running bytes read from a response body, its total length and a done flag.
 */
package com.jallanex.utils.net;

public interface ResponseProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}

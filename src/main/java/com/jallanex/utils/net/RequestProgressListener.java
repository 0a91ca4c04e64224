/*
 * Receives running bytes sent for a request body, its total length and a done flag.
 */
package com.jallanex.utils.net;

public interface RequestProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}

package com.jallanex.bean;

/**
 * One progress update, handed from the network thread to the main thread.
 */
public class ProgressBean {
    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressBean(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}

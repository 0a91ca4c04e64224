package com.jallanex.widget.progerss;

/**
 * A listener for progress updates
 *
 */
public interface ProgressListener {

    /**
     * Invoked when progress changed
     *
     * @param current The current value
     * @param maxProgress The maximum value
     */
    void onProgress(int current, int maxProgress);
}

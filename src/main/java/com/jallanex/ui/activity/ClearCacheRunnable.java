/*
 * Wraps a CacheUtils.onCleanCache call in a Runnable for SetupActivity, and passes a
 * ClearCacheCallback that reports when cleaning is done.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.CacheUtils;

class ClearCacheRunnable implements Runnable {
    final SetupActivity activity;

    ClearCacheRunnable(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        CacheUtils.onCleanCache(new ClearCacheCallback(this));
    }
}

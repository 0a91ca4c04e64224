/*
 * Listens to CacheUtils cache cleaning for SetupActivity. It ignores per-file delete reports, and
 * when cleaning finishes it sends message 1, the code SetupCacheHandler acts on.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.CacheUtils;

class ClearCacheCallback implements CacheUtils.CacheCleanListener {
    final ClearCacheRunnable parent;

    ClearCacheCallback(ClearCacheRunnable outer) {
        parent = outer;
    }

    @Override
    public void onDelete(String tag, String path, String error) {
    }

    @Override
    public void onFinished() {
        this.parent.activity.handler.sendEmptyMessage(1);
    }
}

/*
 * Handles message 1, which ClearCacheCallback sends when cleaning ends. It shows a done toast,
 * reads the cache size again into the size label, and closes the loading dialog if the activity is
 * not finishing.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.ToastUtils;

class SetupCacheHandler extends Handler {
    final SetupActivity activity;

    SetupCacheHandler(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            try {
                ToastUtils.show(this.activity.context, "全部清空");
                long cache= CacheUtils.getCacheSize();
                // A size of -1 is skipped, and the label keeps its old text.
                if (cache != -1) {
                    this.activity.cacheSizeText.setText(CacheUtils.formatSize(cache));
                }
                if (!(this.activity == null || this.activity.isFinishing())) {
                    this.activity.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // Exceptions are printed here instead of being thrown out of the handler.
                e.printStackTrace();
            }
        }
    }
}

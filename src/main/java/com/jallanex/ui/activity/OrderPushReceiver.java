/*
 * Broadcast receiver for HomeActivity that reacts to two actions: "JBSMQTT.push" shows the tab dot
 * image, and "jbs_order_push" switches tabs according to its push_index extra.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;

class OrderPushReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    OrderPushReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !StringUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            if (action.equals("JBSMQTT.push")) {
                this.activity.tabDotImage.setVisibility(View.VISIBLE);
            } else if (action.equals("jbs_order_push")) {
                // push_index 0, which is also the default when the extra is missing, selects the
                // grab tab. 1 selects the order tab at index 0 and 2 the message tab; other values
                // change nothing.
                int pushIndex = intent.getIntExtra("push_index", 0);
                LogUtils.logError("接收到指定订单广播");
                if (pushIndex == 0) {
                    this.activity.selectGrabTab();
                } else if (pushIndex == 1) {
                    this.activity.selectOrderTabAt(0);
                } else if (pushIndex == 2) {
                    this.activity.selectMessageTab();
                }
            }
        }

    }
}

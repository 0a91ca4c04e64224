/*
 * Forwards what-0 messages to the details activity's title fade, passing arg1 and arg2 through;
 * other message codes are ignored.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class ObjectDetailsHandler extends Handler {

    final ObjectDetailsActivity activity;
    ObjectDetailsHandler(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.applyTitleAlpha(msg.arg1, msg.arg2);
                break;
        }
    }
}

/*
 * Forwards the moments feed result to the activity's handler, so the list is updated in
 * handleMessage. Errors go as what 0 with the message in obj, and results go as what 1 with the
 * bean in a Bundle.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.jallanex.bean.product.DiscoverMomentsBean;
import com.jallanex.callback.EventCallback;

class DiscoverMomentsCallback extends EventCallback<DiscoverMomentsBean> {

    final DiscoverMomentsActivity activity;

    DiscoverMomentsCallback(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        Message message = new Message();
        message.obj = msg;
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(DiscoverMomentsBean item) {
        super.onSuccess(item);
        Message message = new Message();
        Bundle bundle = new Bundle();
        // This key must match the one DiscoverMomentsHandler reads back.
        bundle.putSerializable("discoverMomentsBean", item);
        message.setData(bundle);
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}

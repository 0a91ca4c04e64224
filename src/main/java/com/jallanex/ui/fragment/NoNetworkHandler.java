package com.jallanex.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jallanex.utils.ToastUtils;

/**
 * Handler for PersonMainFragment that shows the no-network toast for every message it receives,
 * ignoring the message contents, so the toast is shown from the handler's looper.
 */
class NoNetworkHandler extends Handler {
    final PersonMainFragment owner;
    NoNetworkHandler(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ToastUtils.show(owner.getActivity(),"暂无可用网络");
    }
}

/*
 * Decides how the awaited-orders fragment updates when a message arrives. The message contents are
 * never read. Nothing happens unless the owner's root is shown and it is visible to the user.
 */
package com.jallanex.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;

class AwaitedOrderHandler extends Handler {
    final AwaitedOrderFragment owner;

    AwaitedOrderHandler(AwaitedOrderFragment owner){
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.logError("hanlder aaaaadadaddawd");
        super.handleMessage(msg);
        if(owner.rootShownFlag) {
            if(owner.visible&&owner.isVisibleToUser) {
                // When needsRefresh is false, or the order list is empty, AwaitedShowRefreshTask
                // is posted to the list. Otherwise the adapter is notified and the parent's pages
                // are refreshed.
                if (!owner.needsRefresh) {
                    owner.listView.post(new AwaitedShowRefreshTask(this));
                } else if (!ListUtils.isEmpty(owner.orderList)) {
                    owner.orderAdapter.notifyDataSetChanged();
                    if (owner.parentOrderFragment != null) {
                        owner.parentOrderFragment.refreshPages();
                    }
                } else {
                    owner.listView.post(new AwaitedShowRefreshTask(this));
                }

            }
        }
    }
}

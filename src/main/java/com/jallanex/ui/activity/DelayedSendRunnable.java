/*
 * Runnable that, when run, opens the product screen's input box for a reply to the given moment.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;

class DelayedSendRunnable implements Runnable {
    final DiscoverMomentsProductActivity activity;
    final TreasuryDetilasBean bean;
    final TreasuryInfoBean prodInfo;
    final int position;

    DelayedSendRunnable(final DiscoverMomentsProductActivity activity, final TreasuryDetilasBean treasuryDetilasBean, final TreasuryInfoBean prodBean, final int i) {
        this.activity = activity;
        this.bean = treasuryDetilasBean;
        this.prodInfo = prodBean;
        this.position = i;
    }

    @Override
    public void run() {
        // getUserinfo is read when the runnable runs, not when it is created. The arguments match
        // DelayedMomentsSend, but the call goes to showInputBox on DiscoverMomentsProductActivity.
        activity.showInputBox(this.bean.getUserinfo().getNickname(), this.prodInfo.getUser_id(), this.prodInfo.getProd_id(), this.position, "2", "0", "0");
    }
}

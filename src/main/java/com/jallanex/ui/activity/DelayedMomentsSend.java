/*
 * Runnable that DiscoverMomentsItemListener.onCommentClick posts with a 100 ms delay to start a
 * reply on the moments list screen.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;

class DelayedMomentsSend implements Runnable {
    final DiscoverMomentsItemListener owner;
    final TreasuryDetilasBean bean;
    final TreasuryInfoBean prodInfo;
    final int position;

    DelayedMomentsSend(final DiscoverMomentsItemListener listener, final TreasuryDetilasBean treasuryDetilasBean, final TreasuryInfoBean prodBean, final int i) {
        this.owner = listener;
        this.bean = treasuryDetilasBean;
        this.prodInfo = prodBean;
        this.position = i;
    }

    @Override
    public void run() {
        // The nickname comes from the moment's userinfo, and the user and product ids come from
        // its prodinfo. It passes type "2" and "0" for both extra values.
        this.owner.activity.prepareReply(this.bean.getUserinfo().getNickname(), this.prodInfo.getUser_id(), this.prodInfo.getProd_id(), this.position, "2", "0", "0");
    }
}

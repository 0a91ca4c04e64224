/*
 * Self-rescheduling ticker that shows how long an order stays open and enables the grab button
 * only while it is open. currentTime and expireTime are seconds, with currentTime advanced by one
 * on each tick. Each tick reposts itself on the activity handler after 1000 ms.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.jallanex.R;

class OrderCountdownTask implements Runnable {
    final GrabDetailsActivity activity;

    OrderCountdownTask(GrabDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long remaining = this.activity.currentTime - this.activity.expireTime;
        // A positive difference means the current time is past expiry, so the button is disabled
        // and no further tick is posted.
        if (remaining > 0L) {
            this.activity.hintView.setText("订单已过期关闭");
            this.activity.submitView.setEnabled(false);
            this.activity.canGrab = false;
            this.activity.submitView.setBackgroundResource(R.drawable.shape_registered_submit_bg);
            this.activity.submitView.setTextColor(-7039852);
        } else {
            // Example: currentTime 100 and expireTime 160 give remaining -60, so 60000 ms is
            // formatted. A result equal to "已过期" is treated like expiry.
            String countdown = this.activity.formatCountdown(-remaining * 1000L);
            if (!countdown.equals("已过期")) {
                this.activity.hintView.setText("提示:此订单为极速鉴定,鉴定完毕你将获取服务费" + this.activity.priceText + "元。" + "还有" + countdown + "将自动关闭订单,在这之前有任何一个专家抢单也会自动关闭,请速抢。");
                this.activity.canGrab = true;
                this.activity.submitView.setEnabled(true);
                this.activity.submitView.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
                this.activity.submitView.setTextColor(Color.WHITE);
            } else {
                this.activity.hintView.setText("订单已过期关闭");
                this.activity.canGrab = false;
                this.activity.submitView.setEnabled(false);
                this.activity.submitView.setBackgroundResource(R.drawable.shape_registered_submit_bg);
                this.activity.submitView.setTextColor(-7039852);
            }

            // At exactly zero remaining the ticker stops without posting again.
            if (remaining != 0L) {
                this.activity.currentTime++;
                this.activity.handler.postDelayed(this, 1000L);
            }
        }
    }
}

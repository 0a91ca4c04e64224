/*
 * Opens MoneyDetailListActivity and then finishes the success screen, so pressing back from the
 * list does not return to it.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回提现记录按钮的点击事件
 * 
 */
class WithdrawSuccessClickListener implements View.OnClickListener{
    final WithdrawDepositSuccessActivity activity;

    WithdrawSuccessClickListener(WithdrawDepositSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoneyDetailListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

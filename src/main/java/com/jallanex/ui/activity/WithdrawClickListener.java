/*
 * Gatekeeps withdraw: it opens WithdrawDepositActivity only when the network is up and moneyBean
 * marks both a withdraw account and a pay password as set ("1"), otherwise it toasts which setting
 * to add first.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;

class WithdrawClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WithdrawClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");
        } else {

            // The account is checked before the password, so with neither set the account message
            // shows; a null moneyBean, before the balance loads, also gives the account message.
            if (activity.moneyBean != null
                    && "1".equals(activity.moneyBean.getIs_fundaccount())) {

                if (activity.moneyBean != null
                        && "1".equals(activity.moneyBean.getPay_passwd())) {

                    Intent intent = new Intent(
                            activity,
                            WithdrawDepositActivity.class
                    );
                    activity.startActivity(intent);

                } else {

                    ToastUtils.show(activity.context, "请在\"提现密码\"中添加提现密码");

                }

            } else {

                ToastUtils.show(activity.context, "请在\"我的提现账户\"中添加提现账户");
            }

        }

    }

}

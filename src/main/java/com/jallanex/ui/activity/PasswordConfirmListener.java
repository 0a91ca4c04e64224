/*
 * Runs once the withdraw password dialog is complete. With no network it only shows a toast.
 * Otherwise it shows the loading dialog and posts a "withdraw" request whose reply goes to
 * WithdrawCallback. The activity is reached through the enclosing WithdrawDepositClickListener.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.bean.my.OrderPayBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.Md5Utils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.passworddialog.view.PasswordDialog;

import java.util.HashMap;
import java.util.Map;

class PasswordConfirmListener implements PasswordDialog.PasswordListener {

    final WithdrawDepositClickListener parent;

    PasswordConfirmListener(WithdrawDepositClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInputFinish(String password) {
        if (!parent.activity.isNetworkConnected(parent.activity.context)) {
            ToastUtils.show(parent.activity.context, "暂无可用网络");
            return;
        }
        parent.activity.loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // The amount is sent exactly as typed in amountEdit; no parsing or range check happens
        // here.
        params.put("money", parent.activity.amountEdit.getText().toString());
        // The payment method and the account both come from the fund account at the adapter's
        // selected position, so one list entry supplies both values.
        params.put("paymethod", ((FoundAccountBean.FoundAccountItem) parent.activity.foundAccountBean.getFundaccount().get(parent.activity.recordAdapter.getSelectedPosition())).getPaymethod_id());
        // The password is sent as its MD5 hex digest, never in plain text.
        params.put("paypasswd", Md5Utils.md5HexOfString(password));
        params.put("account", ((FoundAccountBean.FoundAccountItem) parent.activity.foundAccountBean.getFundaccount().get(parent.activity.recordAdapter.getSelectedPosition())).getAccount_id());

        ApiClient.request(parent.activity, AppConfig.HTTP_INDEX_URL, "withdraw", params,
                null, OrderPayBean.class, getClass().getSimpleName(), new WithdrawCallback(this));

    }

}

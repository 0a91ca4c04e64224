/*
 * Handles the fund-account response for the withdraw screen. On success it stores the result on
 * the activity, fills the record list and shows the available balance; on error it shows the
 * message in a toast. Both paths dismiss the loading dialog first.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 提现请求回调
 * 
 */
class WithdrawFoundAccountCallback implements ResponseCallback<FoundAccountBean> {

    final WithdrawDepositActivity activity;

    WithdrawFoundAccountCallback(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FoundAccountBean data) {
        activity.loadingDialog.dismiss();
        // Stored before use, because WithdrawTextWatcher skips its fee calculation while this is
        // null.
        activity.foundAccountBean = data;
        activity.recordAdapter.replaceItems(activity.foundAccountBean.getFundaccount());
        float num = NumberUtils.toFloat(activity.foundAccountBean.getFund().getAvailable_money());
        // The balance is held in hundredths, so 12345 shows as 123.45.
        String avaAmount = new DecimalFormat("#.00").format(num / 100.0f);
        activity.withdrawMoneyText.setText(avaAmount);
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity.context, message);
        LogUtils.logError("alipay", message);
    }

}

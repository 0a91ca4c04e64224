/*
 * Fills the wallet screen from the money response: the available balance and two set or unset
 * labels, one for the withdraw account and one for the pay password. The stored moneyBean also
 * decides later whether withdraw may proceed.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.GetMoneyBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.ToastUtils;

import java.text.DecimalFormat;

class GetMoneyCallback implements ResponseCallback<GetMoneyBean> {
    final MyWalletActivity activity;

    GetMoneyCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onSuccess(GetMoneyBean item) {

        activity.progressDialog.dismiss();

        // A null response leaves the screen unchanged and moneyBean at its previous value.
        if (item != null) {

            activity.moneyBean = item;

            // The balance is divided by 100 and formatted with two decimals, e.g. "12345" gives
            // 123.45元 and "5" gives 0.05元.
            double money = NumberUtils.toDouble(activity.moneyBean.getAvailable_money());

            DecimalFormat df = new DecimalFormat("#0.00");
            String amount = df.format(money / 100);

            activity.moneyText.setText(amount + "元");

            // Only the exact string "1" counts as set; null or any other value shows not set.
            if (activity.moneyBean != null && "1".equals(activity.moneyBean.getIs_fundaccount())) {

                activity.firstText.setText("已设置");
            } else {

                activity.firstText.setText("未设置");
            }

            if (activity.moneyBean != null && "1".equals(activity.moneyBean.getPay_passwd())) {

                activity.secondText.setText("已设置");
            } else {

                activity.secondText.setText("未设置");
            }

        }

    }

    @Override

    public void onError(String error) {

        activity.progressDialog.dismiss();
        ToastUtils.show(activity.context, error);
        LogUtils.logError("alipay", error);

    }

}

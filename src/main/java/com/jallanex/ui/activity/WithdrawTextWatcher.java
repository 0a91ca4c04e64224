/*
 * Reacts to edits of the withdraw amount: any non-empty text enables the submit button. Once the
 * account data has loaded, it caps the amount at the available balance and shows the service fee
 * and the amount received. Empty text disables submit and sets both figures to 0.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallanex.R;

import java.text.DecimalFormat;

/**
 * 提现输入框的文字监测器[当输入的文本改变时调用]
 * 
 */
class WithdrawTextWatcher implements TextWatcher {

    final WithdrawDepositActivity activity;

    WithdrawTextWatcher(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        if (text.length() > 0) {
            activity.submitButton.setBackgroundResource(R.drawable.order_submit_select);
            activity.submitButton.setTextColor(Color.WHITE);
            activity.submitButton.setEnabled(true);

            String actualStr = activity.amountEdit.getText().toString();

            if (activity.foundAccountBean != null && !TextUtils.isEmpty(actualStr)) {
                // A lone 0 is cleared, which fires this watcher again with empty text and so
                // disables submit.
                if (actualStr.equals("0")) {
                    activity.amountEdit.setText("");
                } else {
                    double available, rate, serveMoney, actualMoney, total;
                    // available_money is in hundredths and withdraw_rate in ten-thousandths, so
                    // 10000 and 60 mean a limit of 100.00 and a rate of 0.006.
                    available = Double.parseDouble(activity.foundAccountBean.getFund().getAvailable_money());
                    rate = Double.parseDouble(activity.foundAccountBean.getFund().getWithdraw_rate());
                    rate = rate / 10000;
                    // A lone decimal point is treated as 0 so that parsing does not fail.
                    total = Double.parseDouble(actualStr.equals(".") ? "0" : actualStr);
                    if (total > (available / 100)) {
                        // 如果用户输入的前比可以传输的金额大了,则减少一位直到小于等于
                        String trimStr = actualStr.substring(0, actualStr.length() - 1);
                        activity.amountEdit.setText(trimStr);
                        activity.amountEdit.setSelection(trimStr.length());
                        actualStr = activity.amountEdit.getText().toString();
                        // After trimming, empty text or a lone point stops here without updating
                        // the fee figures.
                        if (TextUtils.isEmpty(actualStr) || actualStr.equals(".")) return;
                        total = Double.parseDouble(actualStr);
                    }
                    // With 50 entered and a rate of 0.006, the fee is 0.30 and the amount received
                    // is 49.70.
                    serveMoney = total * rate;
                    actualMoney = total - serveMoney;
                    DecimalFormat format = new DecimalFormat("######0.00");
                    String number = format.format(serveMoney);
                    String number2 = format.format(actualMoney);
                    activity.serveMoneyText.setText(number);
                    activity.actualMoneyText.setText(number2);
                }
            }
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
            activity.submitButton.setTextColor(0xff999999);
            activity.submitButton.setEnabled(false);
            activity.actualMoneyText.setText("0");
            activity.serveMoneyText.setText("0");
        }
    }

}

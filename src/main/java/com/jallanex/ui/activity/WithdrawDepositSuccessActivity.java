/*
 * Withdrawal success screen that inflates its layout and wires the query text to
 * WithdrawSuccessClickListener.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;

/**
 * 提现成功
 *
 */
public class WithdrawDepositSuccessActivity extends BaseActivity {

    private TextView queryTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit_success);
        // initData must come before initView, which sets a listener on the view that initData
        // finds.
        initData();
        initView();
    }

    @Override
    public void initData() {
        queryTextView = (TextView) findViewById(R.id.tv_query);
    }

    @Override
    public void initView() {
        queryTextView.setOnClickListener(new WithdrawSuccessClickListener(this));
    }
}

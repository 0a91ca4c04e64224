/*
 * Draws the saved withdrawal accounts, each row showing the account name, the account number and a
 * payment-method icon. Every call inflates a new view and ignores the one passed in, so no holder
 * is kept and nothing carries over between rows.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.my.FoundAccountBean;

/**
 * 提现账户信息adapter
 */
public class WithdrawAccountAdapter extends BaseListAdapter<FoundAccountBean.FoundAccountItem> {

    public WithdrawAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.item_my_withdraw_account, null);
        FoundAccountBean.FoundAccountItem info = getItem(position);
        TextView tvName = (TextView) view.findViewById(R.id.account_name);
        TextView account_number = (TextView) view.findViewById(R.id.account_number);
        ImageView iv_paymethord = (ImageView) view.findViewById(R.id.iv_paymethord);
        tvName.setText(info.getAccount_name());
        account_number.setText(info.getAccount_no());
        String payId = info.getPaymethod_id();
        // Ids "10" and "20" pick their own bank icons. Any other id keeps whatever icon the layout
        // itself defines, since the view is always newly inflated.
        if ("10".equals(payId)) {
            iv_paymethord.setImageDrawable(context.getResources().getDrawable(R.drawable.bank1));
        } else if ("20".equals(payId)) {
            iv_paymethord.setImageDrawable(context.getResources().getDrawable(R.drawable.bank2));
        }
        return view;
    }
}

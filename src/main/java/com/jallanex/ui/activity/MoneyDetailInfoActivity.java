/*
 * Shows one fund record, passed in through the "moneyDetailItenBean" intent extra. onCreate reads
 * the extra before initView fills the labels, converting the record's timestamp and amount strings
 * for display.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.MoneyDetailListBean;
import com.jallanex.utils.NumberUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MoneyDetailInfoActivity extends BaseActivity {

    private MoneyDetailListBean.MoneyDetailItenBean detailItem;

    private TextView typeView, timeView, numberView, messageView, moneyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailItem = (MoneyDetailListBean.MoneyDetailItenBean) getIntent().getSerializableExtra("moneyDetailItenBean");
        setContentView(R.layout.activity_money_detail_info);
        initData();
        initView();
    }

    @Override
    public void initData() {
        moneyView = (TextView) findViewById(R.id.tv_money);
        typeView = (TextView) findViewById(R.id.tv_type);
        timeView = (TextView) findViewById(R.id.tv_time);
        numberView = (TextView) findViewById(R.id.tv_number);
        messageView = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    public void initView() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // Appending "000" turns seconds into milliseconds, so "1500000000" becomes 1500000000000
        // before formatting.
        long time = NumberUtils.parseLong(detailItem.getCreate_time() + "000");
        Date date = new Date();
        date.setTime(time);
        String date_now = format.format(date);

        timeView.setText(date_now);
        typeView.setText(detailItem.getAction_name());

        // For action type "2" the freeze_money amount is shown, always with a leading minus; every
        // other type shows money.
        if ("2".equals(detailItem.getAction_type())) {
            if (!TextUtils.isEmpty(detailItem.getFreeze_money())) {
                float money = NumberUtils.parseFloat(detailItem.getFreeze_money());
                DecimalFormat df = new DecimalFormat("#0.00");
                // Amounts are in hundredths: "1234" divides to 12.34, and the "#0.00" pattern
                // keeps a leading zero, so "5" prints as "0.05".
                String money_str = df.format(money / 100);
                moneyView.setText("-" + money_str + "元");
            }
        } else {
            if (!TextUtils.isEmpty(detailItem.getMoney())) {
                float money = NumberUtils.parseFloat(detailItem.getMoney());
                DecimalFormat df = new DecimalFormat("#0.00");
                String money_str = df.format(money / 100);
                // A plus sign is added only for non-negative amounts, since the formatter already
                // writes the minus: "-500" shows "-5.00元" and "500" shows "+5.00元".
                moneyView.setText((money < 0 ? "" : "+") + money_str + "元");
            }
        }
        numberView.setText(detailItem.getOrder_code());
        messageView.setText(detailItem.getMemo());
    }
}

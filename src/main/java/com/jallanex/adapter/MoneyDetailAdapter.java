/*
 * Fills rows of a money-transaction list with a name, timestamp, sign and amount. A null item in
 * the data stands for a footer row. It uses the same inflated layout, with the content part hidden
 * and the footer part shown, so both kinds share one holder made by buildHolder. Amounts arrive as
 * strings in hundredths and are printed with two decimals.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.my.MoneyDetailListBean;
import com.jallanex.utils.NumberUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易Adapter
 *
 */
public class MoneyDetailAdapter extends BaseListAdapter<MoneyDetailListBean.MoneyDetailItenBean> {

    public class MoneyDetailHolder {
        TextView actionNameView; // 交易名称
        TextView createTimeView; // 交易时间
        TextView actionTypeView; // 交易类型
        TextView moneyView;      // 交易金额
        LinearLayout contentLayout;
        RelativeLayout footLayout;
    }

    public MoneyDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MoneyDetailHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_money_detail_list, null);
            holder = buildHolder(view);
            view.setTag(holder);
        } else {
            holder = (MoneyDetailHolder) view.getTag();
        }
        MoneyDetailListBean.MoneyDetailItenBean itenBean = getItem(position);
        // foot
        if (itenBean == null) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.footLayout.setVisibility(View.VISIBLE);
        } else {
            // 内容
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.footLayout.setVisibility(View.GONE);
            // 交易名称
            holder.actionNameView.setText(itenBean.getAction_name());

            // 交易时间
            String pattern = "yyyy/MM/dd HH:mm:ss";
            // A new formatter is built on every bind and uses the device's default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Appending "000" to the text multiplies it by 1000 before parsing, e.g. "1600000000"
            // parses to 1600000000000, which Date takes as milliseconds.
            long lt = NumberUtils.parseLong(itenBean.getCreate_time() + "000");
            Date date = new Date();
            date.setTime(lt);
            String createTime = sdf.format(date);
            holder.createTimeView.setText(createTime);

            // 交易金额
            holder.actionTypeView.setText("");
            holder.moneyView.setText("");
            // Type "2" reads freeze_money instead of money and always shows a minus in the
            // separate sign view.
            if ("2".equals(itenBean.getAction_type())) {
                if (!TextUtils.isEmpty(itenBean.getFreeze_money())) {
                    double money = NumberUtils.parseDouble(itenBean.getFreeze_money());
                    holder.actionTypeView.setText("-");
                    DecimalFormat df2 = new DecimalFormat("#0.00");
                    // Dividing by 100 turns hundredths into units, so 12345 prints as "123.45".
                    // The "#0.00" pattern keeps the leading zero, so 5 prints as "0.05".
                    String strd2 = df2.format(money / 100);
                    holder.moneyView.setText(strd2);
                }
            } else {
                if (!TextUtils.isEmpty(itenBean.getMoney())) {
                    double money = NumberUtils.parseDouble(itenBean.getMoney());
                    // A plus is added only for zero or positive values. A negative amount already
                    // carries its own minus in the formatted text, e.g. -250 shows as "-2.50" with
                    // an empty sign view.
                    holder.actionTypeView.setText(money < 0 ? "" : "+");
                    DecimalFormat df2 = new DecimalFormat("#0.00");
                    String strd2 = df2.format(money / 100);
                    holder.moneyView.setText(strd2);
                }
            }
        }

        return view;
    }

    /**
     * Looks up the child views once per inflated row. The ids are expected to exist in the
     * item_money_detail_list layout, including both the content part and the footer part.
     */
    public MoneyDetailHolder buildHolder(View view) {
        MoneyDetailHolder holder = new MoneyDetailHolder();
        holder.actionNameView = (TextView) view.findViewById(R.id.tv_action_name);
        holder.createTimeView = (TextView) view.findViewById(R.id.tv_create_time);
        holder.actionTypeView = (TextView) view.findViewById(R.id.tv_action_type);
        holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        holder.footLayout = (RelativeLayout) view.findViewById(R.id.rl_foot);
        return holder;
    }
}

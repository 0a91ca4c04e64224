/*
 * Lists payment accounts and marks one selected row with a radio image. Each call to getView
 * inflates a new row and fills it with the account name and number. It adds a logo for paymethod
 * id "10" or "20" and checks the radio when the position equals selectedPosition.
 * setSelectedPosition stores the index and redraws the list, which moves the mark.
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

public class FoundAccountAdapter extends BaseListAdapter<FoundAccountBean.FoundAccountItem> {

    /**
     * Index of the row that carries the radio mark. It starts at the first row and is not checked
     * against the list size.
     */
    private int selectedPosition = 0;

    public FoundAccountAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so a row never keeps a
        // logo or radio image from a previously shown account.
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_weposit, null);
        FoundAccountBean.FoundAccountItem item = getItem(position);
        TextView authorText = (TextView) view.findViewById(R.id.account_name);
        TextView bankNumberText = (TextView) view.findViewById(R.id.account_number);
        ImageView bankLogo = (ImageView) view.findViewById(R.id.iv_paymethord);
        ImageView imageViewRadio = (ImageView) view.findViewById(R.id.imageViewRadio);

        authorText.setText(item.getAccount_name());
        bankNumberText.setText(item.getAccount_no());
        String logoId = item.getPaymethod_id();

        // Ids other than "10" and "20" set no logo, so the image view keeps whatever the inflated
        // layout gives it.
        if ("10".equals(logoId)) {
            bankLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bank1));
        } else if ("20".equals(logoId)) {
            bankLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.bank2));
        }

        // Exactly one position matches, so at most one row shows the checked image.
        if (selectedPosition == position) {
            imageViewRadio.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_button_check));
        } else {
            imageViewRadio.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_button_bg));
        }

        return view;
    }


}

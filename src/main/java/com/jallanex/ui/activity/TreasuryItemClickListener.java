/*
 * Item click handler for the treasury list that opens DiscoverMomentsProductActivity for the
 * tapped item, passing its product id under the "peopleId" key.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.example.recyclerviewtest.recycler.RecyclerAdapter;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class TreasuryItemClickListener implements RecyclerAdapter.OnItemClickListener<TreasuryItemDetailsBean> {
    final MyTreasuryNewActivity activity;

    TreasuryItemClickListener(MyTreasuryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TreasuryItemDetailsBean bean, int position) {
        // Without a network only a toast appears. With a network, a null item or an empty product
        // id is ignored silently.
        if (!this.activity.isNetworkConnected(this.activity.context)) {
            ToastUtils.show(this.activity.context, "暂无可用网络");
        } else if (bean != null && !StringUtils.isEmpty(bean.getProd_id())) {
            Intent intent = new Intent(this.activity.context, DiscoverMomentsProductActivity.class);
            intent.putExtra("peopleId", bean.getProd_id());
            this.activity.startActivity(intent);
        }

    }

    /**
     * Long presses are accepted and do nothing.
     */
    @Override
    public void onItemLongClick(TreasuryItemDetailsBean bean, int position) {
    }
}

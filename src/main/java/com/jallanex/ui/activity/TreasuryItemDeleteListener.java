/*
 * Child-view click handler for the treasury list that asks MyTreasuryNewActivity to confirm
 * deleting an item.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.example.recyclerviewtest.recycler.RecyclerAdapter;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;

class TreasuryItemDeleteListener implements RecyclerAdapter.OnItemChildClickListener<TreasuryItemDetailsBean> {
    final MyTreasuryNewActivity activity;

    TreasuryItemDeleteListener(MyTreasuryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(TreasuryItemDetailsBean bean, int position, View view) {
        // Every check must hold: network available, a non-empty stored user id, a non-null bean
        // with product id, owner and is_from set, and a position inside treasuryList whose entry
        // has the same product id. The bean must also belong to the current user. Otherwise the
        // click is ignored without feedback.
        if (this.activity.isNetworkAvailable(this.activity.context) && !StringUtils.isEmpty(UserUtils.getUserId(this.activity.context)) && bean != null && !StringUtils.isEmpty(bean.getProd_id()) && !StringUtils.isEmpty(bean.getUser_id()) && !StringUtils.isEmpty(bean.getIs_from()) && !ListUtils.isEmpty(this.activity.treasuryList) && position < this.activity.treasuryList.size() && this.activity.treasuryList.get(position) != null && !StringUtils.isEmpty(this.activity.treasuryList.get(position).getProd_id()) && this.activity.treasuryList.get(position).getProd_id().equals(bean.getProd_id()) && UserUtils.getUserId(this.activity.context).equals(bean.getUser_id())) {
            // Items whose is_from is "1" cannot be deleted and only get a toast.
            if (bean.getIs_from().equals("1")) {
                ToastUtils.show(this.activity.context, "不能删除订单");
            } else {
                this.activity.showDeleteDialog(position, bean.getProd_id());
            }
        }

    }
}

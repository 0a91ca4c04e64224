/*
 * Result callback for deleting a product from the treasury list. Both outcomes dismiss the
 * progress dialog, and an error also toasts the message. On success the item at the captured
 * position is removed only if it still has the same product id. The view state then follows from
 * whether the list is now empty, a details_delete_pro broadcast carries the id, and the header
 * adapter drops the row.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.bean.orders.OrderPrivacyBean;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class TreasuryDeleteProductCallback extends EventCallback<OrderPrivacyBean> {

    final MyTreasuryNewActivity activity;

    final int position;

    final String proId;

    TreasuryDeleteProductCallback(MyTreasuryNewActivity activity, int position, String proId) {


        this.activity = activity;

        this.position = position;

        this.proId = proId;

    }

    @Override

    public void onError(String msg) {

        super.onError(msg);

        activity.progressDialog.dismiss();

        ToastUtils.show(activity.context, msg);

    }

    @Override

    public void onSuccess() {

        super.onSuccess();

        activity.progressDialog.dismiss();

        // The list may have changed while the request ran, so the position is bounds-checked and
        // the product id compared before anything is removed.
        if (!ListUtils.isEmpty(activity.treasuryList)
                && position < activity.treasuryList.size()) {

            if (activity.treasuryList.get(position) != null) {

                TreasuryItemDetailsBean item = activity.treasuryList
                        .get(position);

                if (item != null
                        && !StringUtils.isEmpty(item.getProd_id())) {

                    if (proId.equals(item.getProd_id())) {

                        activity.treasuryList.remove(position);
                        if (ListUtils.isEmpty(activity.treasuryList)) {

                            // Only when the last item is gone is page reset to 1; otherwise state
                            // 3 is set and paging is kept.
                            activity.setViewState(1,
                                    true, false);

                            activity.page = 1;

                        } else {

                            activity.setViewState(3,
                                    true, false);

                        }

                        Intent intent = new Intent();
                        intent.putExtra("pro_id", proId);
                        intent.setAction("details_delete_pro");
                        activity.context.sendBroadcast(intent);

                        try {
                            // Adapter positions count the header rows first: with two headers,
                            // list index 4 is adapter row 6.
                            int startPosition = position
                                    + activity.headerAdapter.getHeaderCount();

                            activity.headerAdapter.removeItem(position
                                    + activity.headerAdapter.getHeaderCount());

                            // Rows from startPosition on are refreshed only when a later item has
                            // moved up into the removed index.
                            if (position < activity.treasuryList.size()) {
                                activity.headerAdapter.refreshFrom(startPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.treasuryAdapter.refresh();
                        }

                    }

                }

            }

        }

    }

}

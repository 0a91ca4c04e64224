/*
 * Receives the treasury details: both outcomes dismiss the progress dialog; a non-null bean is
 * stored in detailBean and bound to the views, a null bean closes the screen, and errors show a
 * toast.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class TreasuryDetailCallback extends EventCallback<TreasuryDetilasBean> {
    final ObjectDetailsActivity activity;

    TreasuryDetailCallback(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onError(String msg) {

        super.onError(msg);

        ToastUtils.show(activity.context, msg);

        activity.progressDialog.dismiss();

    }

    @Override

    public void onSuccess(TreasuryDetilasBean item) {

        super.onSuccess(item);

        activity.progressDialog.dismiss();

        if (item != null) {

            // detailBean is assigned first so it holds the new data when bindDetails runs.
            activity.detailBean = item;

            activity.bindDetails();

        } else {

            // A null body closes the screen instead of binding empty details.
            activity.finish();

        }

    }

}

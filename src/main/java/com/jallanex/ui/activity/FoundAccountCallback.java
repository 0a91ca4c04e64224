/*
 * Loads the withdraw accounts into the activity: on success it stores the response in accountBean
 * and replaces the adapter rows with its fund-account list; on failure it toasts and logs.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class FoundAccountCallback implements ResponseCallback<FoundAccountBean> {
    final MyWithdrawAccountActivity activity;

    FoundAccountCallback(MyWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onSuccess(FoundAccountBean item) {

        activity.loadingDialog.dismiss();

        // accountBean is what the row click and long-press listeners index by position, so it is
        // set before the adapter is refilled.
        activity.accountBean = item;

        activity.accountAdapter
                .replaceItems(activity.accountBean.getFundaccount());

    }

    @Override

    public void onError(String error) {

        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, error);
        LogUtils.logError("alipay", error);

    }

}

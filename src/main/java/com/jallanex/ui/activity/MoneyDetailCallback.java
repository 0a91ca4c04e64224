/*
 * Handles one page of fund history for MoneyDetailListActivity. Both outcomes end the refresh and
 * dismiss the progress dialog; a successful call then appends the results or marks the end of the
 * data.
 */
package com.jallanex.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.bean.my.MoneyDetailListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;

class MoneyDetailCallback implements ResponseCallback<MoneyDetailListBean> {
    final MoneyDetailListActivity activity;

    MoneyDetailCallback(MoneyDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoneyDetailListBean bean) {
        this.activity.progressDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        // A non-empty page enables pulling from both ends, appends the items to itemList via
        // ListUtils.addAll, and advances pageNumber past the page just loaded.
        if (bean != null && bean.getFundhis() != null && bean.getFundhis().size() >= 1) {
            this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            this.activity.listBean = bean;
            this.activity.itemList = (ArrayList) ListUtils.addAll(this.activity.itemList, this.activity.listBean.getFundhis());
            this.activity.adapter.setItems(this.activity.itemList);
            this.activity.pageNumber++;
        } else {
            // An empty or null page allows pull-from-start only, which stops paging from the end,
            // and appends a null entry to itemList.
            this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.activity.itemList.add(null);
        }

        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        this.activity.progressDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        this.activity.adapter.notifyDataSetChanged();
        ToastUtils.show(this.activity.context, message);
        LogUtils.logError("alipay", message);
    }
}

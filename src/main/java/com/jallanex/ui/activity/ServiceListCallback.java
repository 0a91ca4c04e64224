/*
 * Loads pages of services for ServiceSetupActivity. Both the success and the error path first
 * close the progress dialog and end the list refresh. A missing or empty reply adds a null entry
 * to items and keeps the page index. A non-empty reply stores the bean, adds its services to
 * items, gives the list to the adapter and moves pageIndex on. Errors also show a toast, log the
 * message and redraw.
 */
package com.jallanex.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;

class ServiceListCallback implements ResponseCallback<ServiceSetupListBean> {
    final ServiceSetupActivity activity;

    ServiceListCallback(ServiceSetupActivity outer) {
        activity = outer;
    }

    @Override
    public void onSuccess(ServiceSetupListBean bean) {
        this.activity.progressDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        if (bean == null || bean.getService() == null || bean.getService().size() < 1) {
            this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // A null element goes into items in place of data, so code that reads items must allow
            // null elements.
            this.activity.items.add(null);
        } else {
            this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.activity.listBean = bean;
            // The list that ListUtils.addAll returns replaces items, and then that same list is
            // given to the adapter.
            this.activity.items = (ArrayList) ListUtils.addAll(this.activity.items, this.activity.listBean.getService());
            this.activity.adapter.setItems(this.activity.items);
            // Example: pageIndex 1 becomes 2 after a non-empty reply; an empty reply leaves it at
            // 1.
            this.activity.pageIndex = this.activity.pageIndex+1;
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        this.activity.progressDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        ToastUtils.show(this.activity.context, error);
        LogUtils.logError("alipay", error);
        this.activity.adapter.notifyDataSetChanged();
    }
}

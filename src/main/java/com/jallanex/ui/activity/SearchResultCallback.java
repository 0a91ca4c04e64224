/*
 * Receives search results for SerachDiscoverMomentsActivity and adds them to its results page by
 * page, based on the activity's pageNo. setItems clears the list for page 1, adds non-empty pages,
 * moves pageNo on, and marks the end of data when a page is empty. onError closes the dialog and
 * shows the message.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.product.DiscoverMomentsSerachBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class SearchResultCallback extends EventCallback<DiscoverMomentsSerachBean> {
    final SerachDiscoverMomentsActivity activity;

    SearchResultCallback(SerachDiscoverMomentsActivity outer) {
        activity = outer;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity.context, msg);
        this.activity.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setItems(List<DiscoverMomentsSerachBean> items) {
        super.setItems(items);
        this.activity.loadingDialog.dismiss();
        // Page 1 is a new search, so the old results are dropped first.
        if (this.activity.pageNo == 1) {
            this.activity.results.clear();
        }
        if (!ListUtils.isEmpty(items)) {
            // pageNo moves only when items arrive. Example: 10 items for page 1 set pageNo to 2,
            // while an empty page keeps pageNo and flags the end of data.
            this.activity.pageNo = this.activity.pageNo+1;
            ListUtils.addAll(this.activity.results, items);
            this.activity.listView.setIsAllDataEnd(false);
        } else {
            this.activity.listView.setIsAllDataEnd(true);
        }
        this.activity.listView.onRefreshComplete();
        this.activity.resultAdapter.notifyDataSetChanged();
    }
}

/*
 * Applies the grab-order list reply to GrabOrderFragment. On success it replaces orderList with
 * the returned orders, stores the server's current time, hands that time to the adapter, and then
 * starts or stops the adapter. On error it clears page-1 data and shows the message both in the
 * empty view and as a toast. Both paths end by finishing the scroll view's pull-to-refresh and
 * dismissing the loading dialog. The reply's topic list is also written to a local file as JSON
 * and read back.
 */
package com.jallanex.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.FileStorage;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GrabListCallback extends com.jallanex.callback.EventCallback<OrderGrabBean> {
    final GrabOrderFragment owner;
    GrabListCallback(GrabOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Only a first-page failure empties the list; on later pages the existing rows stay
        // visible under the error text.
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.emptyText.setText(msg);
        owner.ensureFooterView(owner.listView);
        if (ListUtils.isEmpty(owner.orderList)) {
            owner.orderAdapter.stop();
        }
        owner.orderAdapter.notifyDataSetChanged();
        owner.scrollView.onRefreshComplete();
        owner.loadingDialog.dismiss();
        ToastUtils.show(owner.getActivity(), msg);
    }
    @Override
    public void onSuccess(OrderGrabBean item) {
        super.onSuccess(item);
        if(owner.emptyText!=null)
        owner.emptyText.setText("下拉刷新一下，快来抢单!");
        // The list is cleared on every success regardless of page, so each reply replaces the rows
        // rather than extending them.
        owner.orderList.clear();
        if (item != null) {
            String str= JSON.toJSONString(item.getTopic());
            // The topic list is serialized to JSON and saved in a file, then read back and parsed
            // as a list of strings.
            FileStorage.writeFile(str, "/jbs_topid.txt");
            LogUtils.logError("HomeFragment", "HomeFragment363行写入数据"+str);
            String ids= FileStorage.readFile("/jbs_topid.txt");
            if(!StringUtils.isEmpty(ids)){
                ArrayList<String> arrayIds=(ArrayList<String>)JSON.parseArray(ids,String.class);
                if(!ListUtils.isEmpty(arrayIds)){
                    for (int i1 = 0; i1 < arrayIds.size(); i1++) {
                    }
                }
            }

            // lastRequestTime keeps its previous value when the reply has no cur_time.
            if (! StringUtils.isEmpty(item.getCur_time())) {
                owner.lastRequestTime = NumberUtils.parseTime(item.getCur_time());
            }
            List<OrderGrabBean.OrderGrabListBean> orders = item.getOrder();
            if (! ListUtils.isEmpty(orders)) {
                ListUtils.addAll(owner.orderList, orders);
                // setCurrentTime is called before start so the adapter starts from this reply's
                // server time.
                owner.orderAdapter.setCurrentTime(owner.lastRequestTime);
                owner.orderAdapter.start();
            } else {
                owner.ensureFooterView(owner.listView);
                // orderList was cleared above and nothing was added, so this check always passes
                // here and the adapter is stopped.
                if (ListUtils.isEmpty(owner.orderList)) {
                    owner.orderAdapter.stop();
                }
                owner.orderAdapter.notifyDataSetChanged();
            }
        } else {
            // Here too orderList was already cleared at the top of onSuccess, so a null reply
            // always stops the adapter.
            if (ListUtils.isEmpty(owner.orderList)) {
                owner.orderAdapter.stop();
            }
            owner.ensureFooterView(owner.listView);
            owner.orderAdapter.notifyDataSetChanged();
        }
        owner.scrollView.onRefreshComplete();
        owner.loadingDialog.dismiss();
    }
}

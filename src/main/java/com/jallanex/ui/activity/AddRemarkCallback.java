/*
 * Handles the server reply to posting a remark on one feed item of DiscoverMomentsActivity. On
 * error it shows the message. On success it appends the returned OrderRemarkBean to the remark
 * list of the TreasuryDetilasBean at position, redraws the list and clears the input text. Both
 * outcomes dismiss progressDialog2, so that dialog must exist before the request is sent.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class AddRemarkCallback extends com.jallanex.callback.EventCallback<OrderRemarkBean>
{
    final DiscoverMomentsActivity activity;
    /**
     * Index into activity.dataList taken when the request was made; if the list has shrunk below
     * it by the time the reply arrives, the size check below skips the update.
     */
    final int position;
    final String type;

    AddRemarkCallback(DiscoverMomentsActivity activity, int position, String type)
    {
        this.activity = activity;
        this.position = position;
        this.type = type;

    }

    @Override
    public void onError(String s)
    {
        super.onError(s);
        ToastUtils.show(activity.context, s);
        activity.progressDialog2.dismiss();
    }

    @Override
    public void onSuccess(OrderRemarkBean orderRemarkBean)
    {
        super.onSuccess(orderRemarkBean);
        activity.progressDialog2.dismiss();
        // A null reply has already dismissed the dialog above but leaves the feed untouched.
        if(orderRemarkBean == null)
            return;
        if(!ListUtils.isEmpty(activity.dataList) && activity.dataList.size() > position && activity.dataList.get(position) != null)
        {
            List<OrderRemarkBean> remarkList = ((TreasuryDetilasBean)activity.dataList.get(position)).getRemark();
            // Type "2" builds a new one-element list when the item has no remarks yet; other types
            // append straight to the list returned by getRemark().
            if(type.equals("2"))
            {
                if(ListUtils.isEmpty(remarkList))
                {
                    List<OrderRemarkBean> list = new ArrayList<>();
                    list.add(orderRemarkBean);
                    ((TreasuryDetilasBean)activity.dataList.get(position)).setRemark(list);
                } else
                if(!ListUtils.isEmpty(remarkList))
                    ((TreasuryDetilasBean)activity.dataList.get(position)).getRemark().add(orderRemarkBean);
            } else
            {
                ((TreasuryDetilasBean)activity.dataList.get(position)).getRemark().add(orderRemarkBean);
            }
            // The adapter is refreshed before the input is cleared, and neither step runs when
            // position is out of range.
            activity.headerFooterAdapter.refresh();
            activity.clearInputText();
        }
    }
}

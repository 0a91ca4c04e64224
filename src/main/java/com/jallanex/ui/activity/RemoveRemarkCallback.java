/*
 * Handles the reply to deleting one remark. Errors show a toast. On success the remark at
 * remarkIndex in the item at position is removed and the list redrawn. Removal happens only if the
 * remark still at that index carries remarkId, so if the list shifted while the request ran,
 * nothing is removed rather than the wrong entry.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class RemoveRemarkCallback extends com.jallanex.callback.EventCallback
{
    final DiscoverMomentsActivity activity;
    final int position;
    /**
     * remarkIndex and remarkId are taken together at request time and must refer to the same
     * remark.
     */
    final int remarkIndex;
    final String remarkId;

    RemoveRemarkCallback(DiscoverMomentsActivity activity, int position, int remarkIndex, String remarkId)
    {
        this.activity = activity;
        this.position = position;
        this.remarkIndex = remarkIndex;
        this.remarkId = remarkId;

    }

    @Override
    public void onError(String s)
    {
        super.onError(s);
        ToastUtils.show(activity.context, s);
    }

    @Override
    public void onSuccess()
    {
        super.onSuccess();
        if(!ListUtils.isEmpty(activity.dataList) && activity.dataList.get(position) != null && !ListUtils.isEmpty(((TreasuryDetilasBean)activity.dataList.get(position)).getRemark()))
        {
            List<OrderRemarkBean> list = ((TreasuryDetilasBean)activity.dataList.get(position)).getRemark();
            // For example, remarkIndex 3 on a list of three remarks fails the size check and
            // nothing changes.
            if(!ListUtils.isEmpty(list) && list.size() > remarkIndex)
            {
                OrderRemarkBean bean = list.get(remarkIndex);
                // remarkId must be non-null, since equals is called on it; an empty stored id
                // never matches.
                if(bean != null && !StringUtils.isEmpty(bean.getRemark_id()) && remarkId.equals(bean.getRemark_id()))
                {
                    ((TreasuryDetilasBean)activity.dataList.get(position)).getRemark().remove(remarkIndex);
                    activity.headerFooterAdapter.refresh();
                }
            }
        }
    }
}

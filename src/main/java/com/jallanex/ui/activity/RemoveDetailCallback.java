/*
 * Handles the reply to deleting one feed item. Errors become a toast. On success the item at
 * position is removed from dataList and the adapter is told of the removal. When that empties the
 * list, the state view is switched, paging and isDataLoaded are reset, and the first page is
 * reloaded.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderPrivacyBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

class RemoveDetailCallback extends com.jallanex.callback.EventCallback<OrderPrivacyBean>
{
    final DiscoverMomentsActivity activity;
    final int position;

    RemoveDetailCallback(DiscoverMomentsActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;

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
        // position must still be a valid index at this point, since get is called without
        // comparing it to the list size.
        if(!ListUtils.isEmpty(activity.dataList) && activity.dataList.get(position) != null && (TreasuryDetilasBean)activity.dataList.get(position) != null)
        {
            activity.dataList.remove(position);
            boolean isNeedRequest = false;
            // last item removed: reset paging and reload
            if(ListUtils.isEmpty(activity.dataList))
            {
                isNeedRequest = true;
                activity.setStateView(1, true, false);
                activity.pageCursor = "0";
                activity.isDataLoaded = false;
            }
            try
            {
                // Adapter rows are offset by the header count: position 2 with one header notifies
                // row 3. If the notify throws, listAdapter is fully refreshed instead.
                activity.headerFooterAdapter.notifyRemoved(position + activity.headerFooterAdapter.getHeaderCount());
            }
            catch(Exception e)
            {
                e.printStackTrace();
                activity.listAdapter.refresh();
            }
            // The reload runs only after the cursor reset above, so it starts again from "0".
            if(isNeedRequest)
                activity.loadFirstPage();
        }
    }
}

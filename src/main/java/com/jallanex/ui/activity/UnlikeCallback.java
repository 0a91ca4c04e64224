/*
 * Handles the reply to removing a like. Errors show a toast. On success the first MomentsLikeBean
 * in the item's like list whose remark id equals remarkId is removed, self_like_id is set to "0",
 * and the adapter is redrawn.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class UnlikeCallback extends com.jallanex.callback.EventCallback
{
    final DiscoverMomentsActivity activity;
    final int position;
    final String remarkId;

    UnlikeCallback(DiscoverMomentsActivity activity, int position, String remarkId)
    {
        this.activity = activity;
        this.position = position;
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
        // If no like matches, the item and its self_like_id stay unchanged and no redraw happens.
        if(!ListUtils.isEmpty(activity.dataList) && activity.dataList.get(position) != null)
        if(!ListUtils.isEmpty(((TreasuryDetilasBean)activity.dataList.get(position)).getLike()))
        {
            List<MomentsLikeBean> list = ((TreasuryDetilasBean)activity.dataList.get(position)).getLike();
            // The loop returns right after the first match, so removing by index inside it never
            // skips an entry. For example, with likes [a, b, c] and b matching, index 1 is removed
            // and the loop stops.
            for(int i = 0; i < list.size(); i++)
                if(((MomentsLikeBean)((TreasuryDetilasBean)activity.dataList.get(position)).getLike().get(i)).getRemark_id().equals(remarkId))
                {
                    ((TreasuryDetilasBean)activity.dataList.get(position)).getLike().remove(i);
                    ((TreasuryDetilasBean)activity.dataList.get(position)).setSelf_like_id("0");
                    activity.headerFooterAdapter.refresh();
                    return;
                }

        }
    }
}

/*
 * Handles a like request for the item at position. Errors are shown as a toast. A non-null result
 * becomes a like entry added to that item's like list; the item then records its own like id and
 * the adapter redraws.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class DiscoverLikeCallback extends EventCallback<OrderRemarkBean> {

    final DiscoverMomentsActivity activity;
    /**
     * Index into activity.dataList taken when the request was made; it must still be in range when
     * the response arrives.
     */
    final int position;

    DiscoverLikeCallback(DiscoverMomentsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onSuccess(OrderRemarkBean rmBean) {
        super.onSuccess(rmBean);
        if (rmBean != null) {
            // Copies the sender, product, name and remark id from the response into a new like
            // entry.
            MomentsLikeBean dataBean = new MomentsLikeBean();
            dataBean.setFrom_user_id(rmBean.getFrom_user_id());
            dataBean.setProd_id(rmBean.getProd_id());
            dataBean.setUser_name(rmBean.getUser_name());
            dataBean.setRemark_id(rmBean.getRemark_id());

            // When ListUtils reports the list empty, a new one-element list is set on the item
            // instead of adding to the old list.
            if (ListUtils
                    .isEmpty((activity.dataList.get(position)).getLike())) {
                List<MomentsLikeBean> dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
                (activity.dataList.get(position))
                        .setLike(dataBeans);
            } else {
                (activity.dataList.get(position)).getLike()
                        .add(dataBean);
            }
            (activity.dataList.get(position)).setSelf_like_id(rmBean
                    .getRemark_id());
            activity.headerFooterAdapter.refresh();
        }
    }
}

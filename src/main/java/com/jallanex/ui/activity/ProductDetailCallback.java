/*
 * Handles the product-detail response. An error, null data or an empty feed shows a toast and
 * finishes the activity. A usable result shows the first feed entry. The response's video standard
 * is stored only when the activity has none yet.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.product.DiscoverMomentsBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class ProductDetailCallback extends EventCallback<DiscoverMomentsBean> {
    final DiscoverMomentsProductActivity activity;

    ProductDetailCallback(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        ToastUtils.show(activity.context, message);
        activity.loadingDialog.dismiss();
        activity.finish();

    }

    @Override
    public void onSuccess(DiscoverMomentsBean data) {
        super.onSuccess(data);
        activity.loadingDialog.dismiss();
        if (data != null) {
            // The first non-null video standard is kept; later responses never replace it while
            // the field is set.
            if (data.getVideo_standard() != null && activity.videoStandard == null) {
                activity.videoStandard = data.getVideo_standard();
            }
            List<TreasuryDetilasBean> listData = data.getFeed();
            if (ListUtils.isEmpty(listData)) {
                ToastUtils.show(activity.context, "未查找此详情");
                activity.finish();
                return;
            }

            // Only entry 0 of the feed is displayed; any further entries are not used here.
            activity.showProductDetail(listData.get(0));
        } else {
            ToastUtils.show(activity.context, "详细信息有误");
            activity.finish();
        }
    }
}

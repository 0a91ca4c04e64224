/*
 * Click listener for the likes grid. For a non-null item it reads the author user id and tests it
 * for emptiness.
 */
package com.jallanex.ui.activity;

import com.jallanex.adapter.MomentsLikeGridAdapter;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.utils.StringUtils;

class MomentsLikeItemListener implements MomentsLikeGridAdapter.OnLikeClickListener {
    final DiscoverMomentsProductActivity activity;

    MomentsLikeItemListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeClick(int position, MomentsLikeBean bean) {
        // A null bean is skipped before the id is read.
        if (bean != null) {
            String mUserUid = bean.getFrom_user_id();
            if (StringUtils.isEmpty(mUserUid)) {

            }
        }
    }
}

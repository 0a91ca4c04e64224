/*
 * Applies one page of treasury data to MyTreasuryNewActivity. On the first success it binds the
 * user's avatar, nickname and signature; each success flattens every product group's items into
 * treasuryList, advances the page and sets the view state, then refreshes the adapter from the
 * first new row. Errors toast, refresh, and post TreasuryErrorToastRunnable to settle the empty
 * view later. Both paths dismiss the progress dialog and clear the refreshing flag last.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.util.Log;

import com.jallanex.bean.product.MyTreasuryBean;
import com.jallanex.bean.product.TreasuryBean;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class MyTreasuryLoadCallback extends EventCallback<MyTreasuryBean> {
    final MyTreasuryNewActivity activity;

    MyTreasuryLoadCallback(MyTreasuryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        Log.e("TAG", "error  " + msg);

        activity.recyclerView.onRefreshComplete();

        ToastUtils.show(activity.context, msg);
        activity.treasuryAdapter.refresh();

        activity.progressDialog.dismiss();
        // The posted runnable runs after this method returns and picks the empty or filled view
        // state from treasuryList.
        new Handler().post(new TreasuryErrorToastRunnable(this, msg));

        activity.refreshing = false;
    }

    @Override
    public void onSuccess(MyTreasuryBean item) {
        super.onSuccess(item);
        int addSize = 0;

        if (item != null) {
            // User info is bound only while userBean is null, so later pages do not rebind the
            // header.
            if (activity.userBean == null) {
                activity.userBean = item.getUserinfo();

                // A thumbnail with a non-empty small-size path is loaded from IMAGE_HOST;
                // otherwise the built-in default avatar resource is shown.
                if ((activity.userBean.getUser_thumb() != null)
                        && !StringUtils
                        .isEmpty(activity.userBean.getUser_thumb().getS())) {
                    activity.displayImage(activity.headImage, AppConfig.IMAGE_HOST
                                    + activity.userBean.getUser_thumb().getS(),
                            ImageOptions.avatarOptions());

                    String imgUrl = AppConfig.IMAGE_HOST
                            + activity.userBean.getUser_thumb().getL();
                } else {
                    activity.displayImage(activity.headImage, "drawable://2130837917",
                            ImageOptions.defaultAvatarOptions());
                }

                activity.nameView.setText(activity.userBean.getNickname());
                activity.signatureView.setText(activity.userBean.getSignature());
            }

            List<TreasuryBean> list = item.getProd();

            if (!ListUtils.isEmpty(list)) {
                if (!ListUtils.isEmpty(activity.treasuryList)) {
                    // addSize marks where new rows begin: with 10 items already held it is 9, and
                    // an empty list leaves it 0.
                    addSize = activity.treasuryList.size() - 1;
                }

                List<TreasuryItemDetailsBean> list2 = new ArrayList<>();

                // Each product group contributes its data list in order, e.g. groups with 2 and 3
                // items give 5 rows.
                for (int i = 0; i < list.size(); i++) {
                    List<TreasuryItemDetailsBean> theProList = list.get(i).getData();

                    for (int j = 0; j < theProList.size(); j++) {
                        list2.add(theProList.get(j));
                    }
                }

                ListUtils.addAll(activity.treasuryList, list2);
                // The page counter moves only when this response carried products.
                activity.page++;
                activity.setViewState(3, false, false);
            } else {
                // An empty page with nothing held shows the empty state; with rows held it sets
                // state 2 and marks loadingMore.
                if (ListUtils.isEmpty(activity.treasuryList)) {
                    activity.updateEmptyText();
                    activity.setViewState(1, true, false);
                } else {
                    activity.setViewState(2, true, true);
                    activity.loadingMore = true;
                }
            }
        } else {
            // A null response is handled like an empty one, except rows already held keep state 3
            // without touching loadingMore.
            if (ListUtils.isEmpty(activity.treasuryList)) {
                activity.updateEmptyText();
                activity.setViewState(1, true, false);
            } else {
                activity.setViewState(3, false, false);
            }
        }

        try {
            // The refresh range starts past the header rows, e.g. addSize 9 with 1 header starts
            // at 10; if it throws, the whole adapter is refreshed.
            activity.treasuryAdapter.refreshRange(addSize + activity.headerAdapter.getHeaderCount(), activity.treasuryAdapter.getCount());
        } catch (Exception e) {

            e.printStackTrace();
            activity.treasuryAdapter.refresh();
        }

        activity.progressDialog.dismiss();

        activity.refreshing = false;
    }
}

/*
 * Listens for the details_delete_pro broadcast and removes the product with the given pro_id from
 * the treasury list, then updates the view state and the header adapter rows. Intents without that
 * action or with an empty id are ignored, and any exception during removal is printed rather than
 * thrown.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;

class ProductDeleteReceiver extends BroadcastReceiver {

    final MyTreasuryNewActivity activity;

    ProductDeleteReceiver(MyTreasuryNewActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onReceive(Context context, Intent intent) {

        Log.e("BRDE", "进来了准备执行 ");

        // The null and empty checks come before equals, so a bare intent cannot throw here.
        if (null != intent

                && !StringUtils.isEmpty(intent.getAction())

                && intent.getAction().equals("details_delete_pro")) {

            try {

                String proId = intent.getStringExtra("pro_id");

                if (!StringUtils.isEmpty(proId)) {

                    Log.e("BRDE", "宝库广播删除产品 —— 准备执行 ");

                    removeProductById(proId);

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }

    private void removeProductById(String proId) {

        if (!ListUtils.isEmpty(activity.treasuryList)) {

            if (!StringUtils.isEmpty(proId)) {

                int datePosition = -1;

                // The loop does not stop at a match, so if the id appears more than once the last
                // index wins; -1 means not found and nothing changes.
                for (int i = 0; i < activity.treasuryList.size(); i++) {

                    if (activity.treasuryList.get(i) != null) {

                        if (!StringUtils

                                .isEmpty((activity.treasuryList.get(i))
                                        .getProd_id())) {

                            if (proId.equals(((activity.treasuryList
                                    .get(i)).getProd_id()))) {

                                datePosition = i;

                            }

                        }

                    }

                }

                if (datePosition >= 0) {

                    activity.treasuryList.remove(datePosition);

                    if (ListUtils.isEmpty(activity.treasuryList)) {

                        // An emptied list shows state 1 and resets page to 1; otherwise state 3.
                        activity.setViewState(1, true,

                                false);

                        activity.page = 1;

                    } else {

                        activity.setViewState(3, true,

                                false);

                    }

                    try {

                        // Adapter positions include the header rows: with 1 header and item 2
                        // removed, row 3 is removed.
                        int startPosition = datePosition

                                + activity.headerAdapter.getHeaderCount();

                        activity.headerAdapter.removeItem(datePosition
                                + activity.headerAdapter.getHeaderCount());

                        // Rows after the removed one are refreshed only when some remain, e.g.
                        // removing the last of 5 items skips refreshFrom.
                        if (datePosition < activity.treasuryList

                                .size()) {

                            activity.headerAdapter.refreshFrom(startPosition);

                        }

                    } catch (Exception e) {

                        e.printStackTrace();

                        // On any adapter failure the whole treasury adapter is refreshed instead.
                        activity.treasuryAdapter.refresh();

                    }

                }

            }

        }

    }

}

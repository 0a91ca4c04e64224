/*
 * Click listener that opens MyTreasuryNewActivity for the logged-in user, passing the user id
 * under the key userid.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;

class DiscoverTreasuryClickListener implements View.OnClickListener {

    final DiscoverMomentsActivity activity;

    DiscoverTreasuryClickListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Without a network it stops here with a toast, before any login check.
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        // When checkLogin returns false, nothing more happens here.
        if (activity.checkLogin(activity.context)) {
            Intent intent = new Intent(activity.context,
                    MyTreasuryNewActivity.class);
            intent.putExtra("userid", UserUtils.getUserId(activity.context));
            activity.startActivity(intent);
        }
    }
}

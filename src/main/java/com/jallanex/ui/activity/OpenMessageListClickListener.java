/*
 * On click, and after the network and login checks, it opens DiscoverMomentsMessageListActivity
 * with type "1" for a result.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.utils.ToastUtils;

class OpenMessageListClickListener implements View.OnClickListener {
    final DiscoverMomentsActivity activity;

    OpenMessageListClickListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (activity.checkLogin(activity.context)) {
            Intent intent = new Intent(activity.context, DiscoverMomentsMessageListActivity.class);
            intent.putExtra("type", "1");
            // Request code 901 identifies this launch when the result returns; the message list
            // sets RESULT_OK once messages load.
            activity.startActivityForResult(intent, 901);
        }

    }
}

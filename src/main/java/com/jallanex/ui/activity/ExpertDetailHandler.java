package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jallanex.bean.my.ExpertDetailsBean;

class ExpertDetailHandler extends Handler {
    final ExpertDetailedActivity activity;

    ExpertDetailHandler(ExpertDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0 applies the title alpha in arg1, 1 shows the obj text in the empty view, and 2 shows
        // the details in obj; other values are ignored.
        switch (msg.what) {
            case 0:
                activity.applyTitleAlpha(msg.arg1);
                break;
            case 1:
                activity.empty.setText((String) msg.obj);
                activity.showEmptyView();
                activity.loadingDialog.dismiss();
                break;
            case 2:
                activity.showExpertDetails((ExpertDetailsBean) msg.obj);
                break;
        }
    }
}

/*
 * Handles the reply to an online-status change from SetupActivity. The loading dialog is dismissed
 * either way. On success the online switch is set from the server's is_order value rather than
 * from the tapped position.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.OnlineBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ToastUtils;

class SetStateCallback implements ResponseCallback<OnlineBean> {

    final SetupActivity activity;

    SetStateCallback(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OnlineBean user) {
        activity.loadingDialog.dismiss();
        // Only the string "1" turns the switch on; any other value, including null, turns it off.
        if("1".equals(user.getIs_order())){
            activity.onlineSwitch.setState(true);
        }else {
            activity.onlineSwitch.setState(false);
        }

        ToastUtils.show(activity.context, "设置成功");
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, errorMsg);
    }

}

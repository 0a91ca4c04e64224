/*
 * Handles the reply to an add-account request from AddAccountActivity. Either way the loading
 * dialog is dismissed. On success the returned bean is stored on the activity and handed back to
 * the screen that launched it, and then the activity closes.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class AddAccountCallback implements ResponseCallback<AddAccountBean> {

    final AddAccountActivity activity;

    AddAccountCallback(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddAccountBean addAccountBean) {
        activity.loadingDialog.dismiss();
        activity.addAccountBean = addAccountBean;
        ToastUtils.show(activity.context, "添加成功");
        Intent intent = new Intent();
        intent.putExtra("addAccountBean", activity.addAccountBean);
        // Result code 1, with the bean under the "addAccountBean" extra, is what the launching
        // screen receives. It is set before finish() so the result goes back with the closing
        // activity.
        activity.setResult(1, intent);
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, errorMsg);
        LogUtils.logError("alipay", errorMsg);
    }

}

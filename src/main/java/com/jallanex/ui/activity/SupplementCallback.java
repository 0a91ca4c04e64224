/*
 * Handles the supplement submission for ObjectDetailsAudioActivity, and both outcomes close the
 * progress dialog. An error shows its code. Success ignores the returned bean, confirms, reloads
 * the details for prodId and resets the input panel.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

//补充回调数据形式
class SupplementCallback extends EventCallback<TreasuryDetilasBean> {
    final ObjectDetailsAudioActivity activity;

    SupplementCallback(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onError(String code) {
        super.onError(code);
        ToastUtils.show(activity.context, code);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(TreasuryDetilasBean dataBean) {
        super.onSuccess(dataBean);
        activity.progressDialog.dismiss();
        ToastUtils.show(activity.context, "补充成功了");
        activity.loadDetails(activity.prodId);
        activity.resetInputPanel();
    }
}

/*
 * Receives the detail load for ObjectDetailsAudioActivity and closes its progress dialog in either
 * case. A failure shows the error code, turns off pull-to-refresh and shows emptyView as a list
 * header over the current remark list. A result is stored in treasuryDetails and then rendered by
 * fillData.
 */
package com.jallanex.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

//数据加载的回调接口
class DetailsLoadCallback extends EventCallback<TreasuryDetilasBean> {
    final ObjectDetailsAudioActivity activity;

    DetailsLoadCallback(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onError(String code) {
        super.onError(code);
        ToastUtils.show(activity.context, code);
        activity.progressDialog.dismiss();
        activity.pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.userCommentListView.addHeaderView(activity.emptyView);
        activity.userCommentListView.setAdapter(activity.remarkAdapter);
        activity.remarkAdapter.setItems(activity.remarkList);
        activity.remarkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(TreasuryDetilasBean dataBean) {
        super.onSuccess(dataBean);
        activity.progressDialog.dismiss();
        if(dataBean != null){
            activity.treasuryDetails = dataBean;
            // Any exception while filling the page shows a reload hint and ends the activity, so a
            // half-filled page is not left open.
            try {
                activity.fillData();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity.context, "加载异常,请您重新打开页面");
                activity.finish();
            }
        }else {
            // A null result also closes the activity, with no message.
            activity.finish();
        }
    }
}

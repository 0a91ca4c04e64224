/*
 * Confirm handler for DeleteCommentDialog that closes the activity's popupDialog. When the network
 * is connected it calls loadVerifyResult with the stored text and the two ints; otherwise it only
 * shows a toast.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.DeleteCommentDialog;

class RetryRequestListener
    implements DeleteCommentDialog.DeleteListener
{
    final DiscoverMomentsActivity activity;
    final String text;
    final int first;
    final int second;

    RetryRequestListener(DiscoverMomentsActivity activity, String text, int first, int second)
    {
        this.activity = activity;
        this.text = text;
        this.first = first;
        this.second = second;

    }

    @Override
    public void onDelete()
    {
        // The popup closes first, whether or not the request is then sent.
        activity.popupDialog.dismiss();
        if(!activity.isNetworkConnected(activity.context))
        {
            ToastUtils.show(activity.context, "当前网络不可用");
        } else
        {
            activity.loadVerifyResult(text, first, second);
        }
    }
}

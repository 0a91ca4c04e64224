/*
 * Callback for the request that marks one message as read. On error it shows the error text and
 * closes the loading dialog. On success it sets the item's msg_status to "1", redraws the list and
 * routes by type. Type "3" switches HomeActivity to the grab tab for sub type "1", or to the first
 * order tab for sub type "2". Type "4" opens the remark list for sub type "1" and the moments
 * screen otherwise, both with obj_id.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.mqtt.MessageListBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.utils.ToastUtils;

/**设置消息为已读***/
class MessageReadCallback extends EventCallback {
    final MessageFragment  fragment;
    final int              position;
    final  MessageListBean.MessageListItemBean bean;

    MessageReadCallback(MessageFragment f, int p, MessageListBean.MessageListItemBean b) {
        this.fragment = f;
        this.position = p;
        this.bean = b;
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        ToastUtils.show(fragment.getActivity(), s);
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        fragment.loadingDialog.dismiss();
        // position must still index the same item in messageItems when the reply arrives, since
        // the list is read now and not at request time.
        fragment.messageItems.get(position).setMsg_status("1");
        fragment.messageAdapter.notifyDataSetChanged();
        if (bean.getMsg_type().equals("3")) {
            // The cast requires the fragment to be hosted by HomeActivity.
            HomeActivity ht = (HomeActivity) fragment.getActivity();
            if (bean.getSub_type().equals("1")) {
                ht.selectGrabTab();
            } else if (bean.getSub_type().equals("2")) {
                ht.selectOrderTabAt(0);
            }
        } else if (bean.getMsg_type().equals("4")) {
            if(bean.getSub_type().equals("1"))  {
              fragment.openRemarkList(bean.getObj_id());
            }else {
                fragment.openPeopleMoments(bean.getObj_id());
            }
        }
    }
}

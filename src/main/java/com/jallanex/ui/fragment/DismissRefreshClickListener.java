/*
 * Dialog click listener that closes the dialog it was built with and then sends an empty message
 * with what = 0 to the grab-order fragment's handler.
 */
package com.jallanex.ui.fragment;

import com.jallanex.widget.dialoganim.AnimDialog;

/***关闭对话框后刷新单子***/
class DismissRefreshClickListener implements AnimDialog.OnDialogClickListener{
    final  GrabOrderFragment  fragment;
    final  AnimDialog         dialog;

    DismissRefreshClickListener(GrabOrderFragment f,AnimDialog d){
        fragment       = f;
        dialog         = d;
    }

    @Override
    public void onClick(AnimDialog animDialog) {
       dialog.dismiss();
       fragment.handler.sendEmptyMessage(0);
    }
}

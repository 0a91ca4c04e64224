/*
 * Dialog click listener that starts rapid appraisal: it closes its dialog and opens
 * AppraisalActivity for a result. It passes the list position and order id that were captured when
 * the listener was built.
 */
package com.jallanex.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.jallanex.ui.activity.AppraisalActivity;
import com.jallanex.widget.dialoganim.AnimDialog;

/**快速评估对话框 按钮监听**/
class RapidAppraisalClickListener implements AnimDialog.OnDialogClickListener{
    final  GrabOrderFragment fragment;
    final  AnimDialog  dialog;
    final  Context     context;
    final  int         position;
    final  String      orderId;

    RapidAppraisalClickListener(GrabOrderFragment f,AnimDialog d,Context cx,int p,String id) {
        this.fragment  = f;
        this.dialog    = d;
        this.context   = cx;
        this.position  = p;
        this.orderId    = id;
    }

    @Override
    public void onClick(AnimDialog animDialog) {
        dialog.dismiss();
        Intent goIntent =
           new Intent(context, AppraisalActivity.class);
        //闪电评估
        goIntent.putExtra("type", "Rapid_type");
        goIntent.putExtra("position", position);
        goIntent.putExtra("orderId", orderId);
        // Started through the fragment rather than the context, so the result comes back to
        // GrabOrderFragment's onActivityResult with request code 100.
        fragment.startActivityForResult(goIntent, 100);
    }
}

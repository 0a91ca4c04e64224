/*
 * Listens for broadcasts and turns each into an update of DiscoverMomentsActivity's feed. A
 * CLOSE_SYSTEM_DIALOGS broadcast caused by the home key hides the input bar. The custom actions
 * "details_delete_pro", "details_delete_comment", "details_like", "details_comment" and
 * "details_expert_result" read their extras and call removeProduct, removeComment, updateLike,
 * addComment or updateVerifyResult respectively. Each custom branch checks its required extras
 * before calling and catches any exception, printing its stack trace instead of letting it
 * propagate. Actions matching none of these are ignored.
 */
package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;

class DetailsBroadcastReceiver extends BroadcastReceiver
{
    final DiscoverMomentsActivity activity;
    /**
     * Extra key and the two reason values carried by a CLOSE_SYSTEM_DIALOGS broadcast; of the two,
     * only the home-key value leads to an action.
     */
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    DetailsBroadcastReceiver(DiscoverMomentsActivity activity)  {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null intent or an empty action does nothing; otherwise the nested if-else chain
        // compares the action once per branch until one matches.
        if(intent != null && !StringUtils.isEmpty(intent.getAction()))
            if(intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
            {
                String reason = intent.getStringExtra(reasonKey);
                // TextUtils.equals accepts null, so a broadcast with no reason extra simply
                // matches nothing.
                if(TextUtils.equals(reason, homeKeyValue))
                    activity.hideInputBar();
                else
                if(TextUtils.equals(reason, recentAppsValue));
            } else
            if(intent.getAction().equals("details_delete_pro"))
                try
                {
                    String productId = intent.getStringExtra("pro_id");
                    // Deleting a product needs only its id.
                    if(!StringUtils.isEmpty(productId))
                    {
                        LogUtils.e("BRDE", "广播删除产品 —— 准备执行 ");
                        activity.removeProduct(productId);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            else
            if(intent.getAction().equals("details_delete_comment"))
                try
                {
                    String remarkId = intent.getStringExtra("remark_id");
                    String productId = intent.getStringExtra("pro_id");
                    // Both ids are required, and removeComment takes the product id first and the
                    // remark id second.
                    if(!StringUtils.isEmpty(remarkId) && !StringUtils.isEmpty(productId))
                    {
                        LogUtils.e("BRDE", "广播删除评论 —— 准备执行 ");
                        activity.removeComment(productId, remarkId);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            else
            if(intent.getAction().equals("details_like"))
                try
                {
                    String remarkId = intent.getStringExtra("remark_id");
                    String productId = intent.getStringExtra("pro_id");
                    String type = intent.getStringExtra("type");
                    OrderRemarkBean orderRemarkBean = (OrderRemarkBean)intent.getSerializableExtra("orderRemarkBean");
                    // Only the product id and type are required here; remarkId and orderRemarkBean
                    // may be null and are passed to updateLike as they are.
                    if(!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(type))
                    {
                        LogUtils.e("BRDE", "广播删除评论 —— 准备执行 ");
                        activity.updateLike(productId, type, remarkId, orderRemarkBean);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            else
            if(intent.getAction().equals("details_comment"))
                try
                {
                    String productId = intent.getStringExtra("pro_id");
                    String type = intent.getStringExtra("type");
                    OrderRemarkBean orderRemarkBean = (OrderRemarkBean)intent.getSerializableExtra("orderRemarkBean");
                    // A new comment or reply needs the product id and a non-null bean; type is
                    // passed on without a check.
                    if(!StringUtils.isEmpty(productId) && orderRemarkBean != null)
                    {
                        LogUtils.e("BRDE", "广播评价 or 回复 —— 准备执行 ");
                        activity.addComment(productId, type, orderRemarkBean);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            else
            if(intent.getAction().equals("details_expert_result"))
                try
                {
                    LogUtils.e("BRDE", "广播  查看鉴定结果  —— 进来了 ");
                    String productId = intent.getStringExtra("pro_id");
                    String type = intent.getStringExtra("type");
                    String orderid = intent.getStringExtra("orderid");
                    // getSerializableExtra returns null when the extra is absent, and a value of
                    // another type makes the cast throw into the catch below; in both cases
                    // updateVerifyResult is not called.
                    OrderVerifyResultBean orderVerifyResultBean = (OrderVerifyResultBean)intent.getSerializableExtra("orderVerifyResultBean");
                    if(!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(type) && !StringUtils.isEmpty(orderid) && orderVerifyResultBean != null)
                    {
                        LogUtils.e("BRDE", "广播  查看鉴定结果  —— 准备执行 ");
                        // Argument order differs from the extras' read order: orderid comes before
                        // the bean, and type comes last.
                        activity.updateVerifyResult(productId, orderid, orderVerifyResultBean, type);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
    }
}

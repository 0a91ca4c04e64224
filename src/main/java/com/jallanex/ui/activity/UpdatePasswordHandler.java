/*
 * Lets ActivityUpdatePasswrod report validation results by msg.what. Codes 0 to 3 show a fixed
 * prompt, 4 hides it, 5 toasts the String carried in msg.obj, and 6 toasts success and finishes
 * the activity. Any other code is ignored.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jallanex.utils.ToastUtils;

class UpdatePasswordHandler extends Handler
{
    final ActivityUpdatePasswrod passwordActivity;

    /**
     * The implicit super() is Handler(), which binds to the Looper of the thread that builds this
     * object, so handleMessage runs on that thread.
     */
    UpdatePasswordHandler(ActivityUpdatePasswrod activity)
    {
        this.passwordActivity = activity;

    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what){
            // old password too short
            case 0:
                passwordActivity.showPrompt("旧密码不得少于6位");
                break;
            // new password too short
            case 1:
                passwordActivity.showPrompt("新密码不得少于6位");
                break;
            // confirmation too short
            case 2:
                passwordActivity.showPrompt("确认密码不得少于6位");
                break;
            // new password and confirmation differ
            case 3:
                passwordActivity.showPrompt("新密码和确认密码输入不一致");
                break;
            case 4:
                // Code 4 clears a prompt left showing by codes 0 to 3.
                passwordActivity.hidePrompt();
                break;
            // message text delivered in msg.obj
            case 5:
                // msg.obj must be a String; any other object makes this cast throw.
                ToastUtils.show(passwordActivity.context, (String) msg.obj);
                break;
            // password changed
            case 6:
                ToastUtils.show(passwordActivity.context, "密码修改成功");
                // finish() comes after the toast is queued, so the message still appears as the
                // screen closes.
                passwordActivity.finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Handles taps on the notifications posted by MyBroadcastReceiver, reading back the MqttBean and
 * message code attached to them. When AppAliveUtil reports the process alive, it picks a target
 * screen from the code and the bean type. For order codes it also broadcasts "jbs_order_push" with
 * a tab index, then starts HomeActivity with the target stacked above it. Otherwise it only
 * launches the app's launcher activity and drops the push data. attachPushExtras copies the
 * message type and bean type onto a given intent.
 */
package com.jallanex.mqtt.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jallanex.bean.mqtt.MqttBean;
import com.jallanex.mqtt.launch.AppAliveUtil;
import com.jallanex.ui.activity.DiscoverMomentsProductActivity;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.RemarkListActivity;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        MqttBean mqttBean = (MqttBean) intent.getSerializableExtra("JBSMQTTBEAN");
        String mqttType = (String) intent.getSerializableExtra("JBSMQTTYPE");
        LogUtils.logError("aaaaaaaa","点击通知");
        /**  此方法的作用：判断app进程是否存活*/
       if(AppAliveUtil.isAppAlive(context, context.getPackageName())) {
            LogUtils.logError("NotificationReceiver", "the app process is alive");

            Intent newIntent = new Intent(context, HomeActivity.class);
            // NEW_TASK goes on the first intent because startActivities is called from a receiver
            // context, not an activity. The target stacked after it returns to HomeActivity on
            // back.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This stays null for code "2", an empty or unknown code, or a code "4" bean with no
            // matching type; in those cases no activity is started.
            Intent mTrueIntent = null;
            if (!StringUtils.isEmpty(mqttType)) {
                // Code "1" requests tab index 2 from the "jbs_order_push" listener and uses
                // HomeActivity as the target.
                if ("1".equals(mqttType)) {
                    Intent intent1 = new Intent();
                    mTrueIntent = new Intent(context, HomeActivity.class);
                    intent1.setAction("jbs_order_push");
                    intent1.putExtra("push_index", 2);
                    context.sendBroadcast(intent1);
                } else if ("3".equals(mqttType)) {
                    Intent intent2 = new Intent();
                    intent2.setAction("jbs_order_push");
                    mTrueIntent = new Intent(context, HomeActivity.class);
                    // Bean type "1" sends index 0 and type "2" sends index 1. Any other type, or a
                    // null bean, still sends the broadcast but with no "push_index" extra.
                    if (mqttBean != null && "1".equals(mqttBean.getType())) {
                        intent2.putExtra("push_index", 0);
                    } else if (mqttBean != null && "2".equals(mqttBean.getType())) {
                        intent2.putExtra("push_index", 1);
                    }
                    context.sendBroadcast(intent2);
                } else if ("4".equals(mqttType)) {
                    // Bean types "0", "2", "3", "4" and "5" all open
                    // DiscoverMomentsProductActivity with the bean's "to" value as "peopleId";
                    // only type "1" opens a different screen.
                    if (mqttBean != null && "0".equals(mqttBean.getType())) {
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());
                        mTrueIntent = new Intent(context, DiscoverMomentsProductActivity.class);
                        mTrueIntent.putExtra("peopleId", mqttBean.getTo());
                    } else if (mqttBean != null && "1".equals(mqttBean.getType())) {
                        String userId = UserUtils.getUserId(context);
                        // An id that StringUtils.isEmpty rejects is sent as "" under "expertId".
                        if (StringUtils.isEmpty(userId)) {
                            userId = "";
                        }
                        mTrueIntent = new Intent(context, RemarkListActivity.class);
                        mTrueIntent.putExtra("expertId", userId);
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());

                    } else if (mqttBean != null && "2".equals(mqttBean.getType())) {
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());
                        mTrueIntent = new Intent(context, DiscoverMomentsProductActivity.class);
                        mTrueIntent.putExtra("peopleId", mqttBean.getTo());
                    } else if (mqttBean != null && "3".equals(mqttBean.getType())) {
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());
                        mTrueIntent = new Intent(context, DiscoverMomentsProductActivity.class);
                        mTrueIntent.putExtra("peopleId", mqttBean.getTo());

                    } else if (mqttBean != null && "4".equals(mqttBean.getType())) {
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());
                        mTrueIntent = new Intent(context, DiscoverMomentsProductActivity.class);
                        mTrueIntent.putExtra("peopleId", mqttBean.getTo());
                    } else if (mqttBean != null && "5".equals(mqttBean.getType())) {
                        LogUtils.logError("NotificationReceiver", "mqttBean.getType()" + mqttBean.getType());
                        mTrueIntent = new Intent(context, DiscoverMomentsProductActivity.class);
                        mTrueIntent.putExtra("peopleId", mqttBean.getTo());
                    }
                }
            }

            if (mTrueIntent != null) {
                // Any "jbs_order_push" broadcast has already gone out before these activities
                // start.
                context.startActivities(new Intent[]{newIntent, mTrueIntent});

            }


        }else{
           LogUtils.logError("NotificationReceiver", "the app process is dead");

           //重新启动app
           PackageManager pm = context.getPackageManager();
           // This mirrors a launcher start; the bean and code are not forwarded, so the tap only
           // opens the app.
           Intent intent2 = pm.getLaunchIntentForPackage(context.getPackageName());
           intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
           context.startActivity(intent2);

       }

    }

    /**
     * @param messageType
     * @param mqttBean
     * @param intent
     */
    private Intent attachPushExtras(String messageType, MqttBean mqttBean, Intent intent) {
        // Returns null when the type is empty or the bean is null. Otherwise it writes
        // "push_msg_type" and "push_type" into the caller's intent and returns that same object,
        // so the argument itself is modified.
        Intent mNewIntent = null;
        if (StringUtils.isEmpty(messageType) || mqttBean == null) {
            return null;
        } else {
            mNewIntent = intent;
            mNewIntent.putExtra("push_msg_type", messageType);
            mNewIntent.putExtra("push_type", mqttBean.getType());
        }
        return mNewIntent;

    }
}

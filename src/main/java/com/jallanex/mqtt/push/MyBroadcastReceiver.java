/*
 * Turns "JBSMQTT.push" broadcasts carrying an MqttBean into a status-bar notification, optionally
 * with the default notification sound and a vibration. onReceive derives a title from the push
 * codes through getMessageType. showNotification then reads user settings from /jbs_setup.txt to
 * decide which of notification, sound and vibration to produce. Tapping the notification hands the
 * bean and code on to NotificationReceiver under "JBSMQTTBEAN" and "JBSMQTTYPE". The context saved
 * in onReceive is the shared state that the builder, playSound and vibrate use, so onReceive must
 * run before them.
 */
package com.jallanex.mqtt.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jallanex.R;
import com.jallanex.bean.mqtt.MqttBean;
import com.jallanex.mqtt.receiver.NotificationReceiver;
import com.jallanex.utils.FileStorage;
import com.jallanex.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyBroadcastReceiver extends BroadcastReceiver {
    NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;

    private Context context;

    int notificationId = 101;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because playSound, vibrate and the builder read this.context rather
        // than the parameter.
        this.context = context;
        notificationManager = (NotificationManager) this.context.getSystemService(context.NOTIFICATION_SERVICE);
        if (intent != null && intent.getExtras() != null) {
            LogUtils.logError("aaaaaaaa","通知来了");
            //广播中接收推送消息处理
            if (intent.getAction().equals("JBSMQTT.push")) {
                // The sender supplies the bean as a Serializable under "JBSMqttBean" and the
                // message code as a String under "MqttType".
                MqttBean mqttBean = (MqttBean) intent.getSerializableExtra("JBSMqttBean");
                String mqttTYpe = (String) intent.getSerializableExtra("MqttType");
                LogUtils.logError("MyBroadcastReceiver", "MyBroadcastReceiver中接收到消息:" + (mqttBean == null ? "mqttBean对象是空" : mqttBean.getContent()));
                // With a bean, the title comes from the code pair, e.g. MqttType "3" with bean
                // type "1" gives "抢单消息". Without a bean the title falls back to "订单消息" and the
                // content is null.
                showNotification(context, mqttBean != null?getMessageType(mqttTYpe,mqttBean.getType()):"订单消息", mqttBean != null ? mqttBean.getContent() : null, mqttBean, mqttTYpe);
            }
        }
    }

    /**
     * @param context
     * @param title
     * @param content
     * @param mqttBean
     * @param type    点击推送之后，所要跳转的页面跟type有关
     */
    public void showNotification(Context context, String title, String content, MqttBean mqttBean, String type) {
        // The map stays empty unless the settings file has text. The keys read are message_state,
        // sound_state and vibration_state, each compared with "on" or "off".
        Map map =new HashMap<String,String>();
        String str = FileStorage.readFile("/jbs_setup.txt");
        if (!TextUtils.isEmpty(str)) {
            map = (Map) JSON.parse(str);
            // message_state "on" posts the notification. "off" returns at once, so neither sound
            // nor vibration follows. A missing key or any other value posts nothing but still goes
            // on to the sound and vibration checks.
            if(map.containsKey("message_state")&&"on".equals(map.get("message_state"))){
                //点击通知栏跳转
                Intent i = new Intent(context, NotificationReceiver.class);
                i.putExtra("JBSMQTTBEAN", mqttBean);
                i.putExtra("JBSMQTTYPE", type);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent, whose extras are overwritten with the latest bean and type.
                PendingIntent intent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                //通知栏显示信息
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
                builder.setContentIntent(intent)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setTicker("有新的通知")//在通知栏上滚动式显示
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_launcher);

                NotificationManager manager = (NotificationManager) this.context.getSystemService(context.NOTIFICATION_SERVICE);
                // The fixed id 2 means each new notification replaces the previous one instead of
                // stacking.
                manager.notify(2, builder.build());
            }else if(map.containsKey("message_state")&&"off".equals(map.get("message_state"))){
                return;
            }

            // Sound and vibration each follow only their own "on" value; "off", a missing key or
            // any other value leaves them out.
            if(map.containsKey("sound_state")&&"on".equals(map.get("sound_state"))){
                this.playSound();
            }else if(map.containsKey("sound_state")&&"off".equals(map.get("sound_state"))){
            }

            if(map.containsKey("vibration_state")&&"on".equals(map.get("vibration_state"))){
                this.vibrate();
            }else if(map.containsKey("vibration_state")&&"off".equals(map.get("vibration_state"))){
            }
        }else{
            // With no settings text, every channel is on: the sound plays, then the vibration,
            // then the notification is posted.
            LogUtils.logError("aaaaaaaa","新通知22222222222");
            this.playSound();
            this.vibrate();
            //点击通知栏跳转
            Intent i = new Intent(context, NotificationReceiver.class);
            i.putExtra("JBSMQTTBEAN", mqttBean);
            i.putExtra("JBSMQTTYPE", type);
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            //通知栏显示信息
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
            builder.setContentIntent(intent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker("有新的通知")//在通知栏上滚动式显示
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_launcher);

            NotificationManager manager = (NotificationManager) this.context.getSystemService(context.NOTIFICATION_SERVICE);
            manager.notify(2, builder.build());
        }
    }
    /**
     * Plays the default notification ringtone once, using the context saved in onReceive.
     */
    private void playSound() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads the array as alternating off and on durations in milliseconds, starting
        // with off, so 0, 0, 0, 1000 gives a single one-second vibration; repeat index -1 plays it
        // only once.
        long[] pattern = {0, 0, 0, 1000};  //停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
    }

    /**
     * @param msgCode   消息代号
     * @param orderType 订单代号
     * @return string
     */
    public String getMessageType(String msgCode, String orderType) {

        // Maps the message code, and for codes "3" and "4" also the bean type, to a title. An
        // empty or unknown msgCode yields "订单消息". For example ("4", "1") gives "评价消息", while ("4",
        // "") or ("4", "2") gives "评论消息".
        String message_type = "订单消息";
        if (TextUtils.isEmpty(msgCode)) {
            message_type = "订单消息";
        }
        //1-系统消息，2-聊天消息，3-订单推送消息，4-评价消息
        else if (msgCode.equals("1")) {
            message_type = "系统消息";
        } else if (msgCode.equals("2")) {
            message_type = "聊天消息";
        } else if (msgCode.equals("3")) {
            if (TextUtils.isEmpty(orderType)) {
                message_type = "订单消息";
            } else if (orderType.equals("1")) {//1-抢单
                message_type = "抢单消息";
            } else {
                message_type = "订单消息";
            }
        } else if (msgCode.equals("4")) {
            if (TextUtils.isEmpty(orderType)) {
                message_type = "评论消息";
            } else if (orderType.equals("1")) {
                message_type = "评价消息";
            } else {
                message_type = "评论消息";
            }
        }

        return message_type;

    }


}

/*
 * Receives Huawei push callbacks and relays them inside the app. Token and connection-state
 * changes are broadcast as action.updateUI, told apart by the type extra, and the token is also
 * saved in preferences. Pass-through messages are decoded as JSON and re-broadcast as JBSMQTT.push
 * with the parsed bean. Notification clicks cancel the shown notification and then route to a
 * screen by msg_type and the bean's type, following the same rules as the Xiaomi receiver's click
 * handling.
 */
package com.jallanex.mqtt.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.jallanex.bean.mqtt.MqttBean;
import com.jallanex.mqtt.launch.AppAliveUtil;
import com.jallanex.ui.activity.DiscoverMomentsProductActivity;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.RemarkListActivity;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;

/**
 * 功能描述: 华为推送的 广播接收器
 */
public class HuaweiPushRevicer extends PushReceiver {
	public static final String LOG_TAG = "hwpushlog";
	public static final String ACTION_UPDATE_UI = "action.updateUI";
	/**
	 * 接收到Push服务端返回的Token时触发，保存Token并广播给界面
	 */
	@Override
	public void onToken(Context context, String token, Bundle extras) {
		// belongId is only logged; extras must be non-null here.
		String belongId = extras.getString("belongId");
		String content = "belongId为:" + belongId;
		LogUtils.logError(LOG_TAG, content);
		content = "Token为:" + token;
		LogUtils.logError(LOG_TAG, content);
		// The token is saved under the divertoken preference key, overwriting any earlier token.
		PreferenceUtils.putString(context, "divertoken", token);
		//发送广播
		Intent intent = new Intent();
		intent.setAction(ACTION_UPDATE_UI);
		// type 1 marks a token update; onPushState uses type 2 on the same action.
		intent.putExtra("type", 1);
		intent.putExtra("token", token);
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * 当接收到push发送的透传消息时，该消息事件会被触发
	 * @param context
	 * @param msg
	 *            透传消息，UTF-8编码后的字节数组
	 * @param bundle
	 *            消息中携带的附加参数
	 */
	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			String content = new String(msg, "UTF-8");
			LogUtils.logError(LOG_TAG, "收到PUSH透传消息,消息内容为:" + content);
			LogUtils.logError("mqttmessage",content);
			if (content!=null&&!content.equals(""))
			{
				JSONObject json = JsonUtils.parseJson(content);
				// Any exception from decoding or parsing is caught below, so such a payload only
				// prints a stack trace and sends no broadcast.
				String messageType = json.getString("msg_type");
				String dada = json.getString("data");
				MqttBean mqttBean = JsonUtils.parseBean(dada, MqttBean.class);
				Intent intent=new Intent("JBSMQTT.push");
				intent.setPackage(context.getPackageName());
				intent.putExtra("JBSMqttBean", mqttBean);
				// MqttType mirrors msg_type only for 1 to 4; other types are still broadcast
				// without MqttType, so receivers must handle its absence.
				if ("1".equals(messageType))
				{
					intent.putExtra("MqttType","1");
				}else if ("2".equals(messageType)) {
					intent.putExtra("MqttType","2");
				}else if ("3".equals(messageType)) {
					intent.putExtra("MqttType","3");
				}else if ("4".equals(messageType)) {
					intent.putExtra("MqttType","4");
				}
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false after handling, whether or not a broadcast was sent.
		return false;
	}

    /**
     * 功能描述: 从通知栏点击事件中获取返回的自定义数据
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // The superclass handles the event first; then open and button-click events cancel their
        // notification.
        super.onEvent(context, event, extras);
        String content = "收到通知栏消息点击事件,notifyId:";
        LogUtils.logError(LOG_TAG, content);
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)){
            // A missing pushNotifyId defaults to 0, which skips the cancel because no id is known.
            int notifyId = extras.getInt("pushNotifyId", 0);
            content = "收到通知栏消息点击事件,notifyId:"+notifyId;
            LogUtils.logError(LOG_TAG, content);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        		if (!(Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event))) {
        			return;
        		}
        		// This parsing runs only for open and button-click events. pushMsg is a JSON
        		// array, and only its first element is used.
        		JSONArray parseArray = JSONArray.parseArray(extras.getString("pushMsg"));
        		// A missing pushMsg or an empty array ends handling without opening anything.
        		if (parseArray == null || parseArray.isEmpty()) {
        			return;
        		}
        		JSONObject jsonObject = parseArray.getJSONObject(0);
        		LogUtils.logError("message", "messagemessagemessage:" + parseArray);
        		// msg_type selects the branch below, and data becomes the MqttBean that the
        		// branches test for null.
        		String messageType =jsonObject.getString("msg_type");
        		String dada = jsonObject.getString("data");
        		MqttBean mqttBean = JsonUtils.parseBean(dada, MqttBean.class);	
        		LogUtils.logError("message", "messagemessagemessage:" + jsonObject);
        		String messageType2 =jsonObject.getString("msg_type");
        		LogUtils.logError("来了新消息"+dada);
        		Intent toMessageIntent=null;
                
                LogUtils.logError("hwpush", "点击通知");
                
        			// Routing matches the Xiaomi click handler: a live process gets HomeActivity
        			// under the target screen, while a dead one only gets the launcher activity.
        			if (AppAliveUtil.isAppAlive(context, context.getPackageName())) {
        				LogUtils.logError("NotificationReceiver", "the app process is alive");
        				Intent launchIntent = new Intent(context, HomeActivity.class);
        				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        				// For msg_type 1, the code broadcasts jbs_order_push with push_index 2
        				// inside this package before opening HomeActivity.
        				if (!StringUtils.isBlank(messageType) && "1".equals(messageType)) {
        					Intent intent=new Intent();
        					toMessageIntent=new Intent(context,HomeActivity.class);
        					intent.setAction("jbs_order_push");
        					intent.setPackage(context.getPackageName());
        					intent.putExtra("push_index", 2);
        					context.sendBroadcast(intent);
        				} else if (!StringUtils.isBlank(messageType) && "3".equals(messageType))
        				{
        					Intent intent=new Intent();
        					intent.setAction("jbs_order_push");
        					intent.setPackage(context.getPackageName());
        					toMessageIntent=new Intent(context,HomeActivity.class);
        					
        					// push_index is 0 for bean type 1 and 1 for bean type 2; other bean
        					// types send the broadcast without it.
        					if (mqttBean!=null&&"1".equals(mqttBean.getType()))
        					{
        						intent.putExtra("push_index", 0);
        					}else if (mqttBean!=null&&"2".equals(mqttBean.getType())) 
        					{
        						intent.putExtra("push_index", 1);
        					}
        					context.sendBroadcast(intent);
        				}else if (!StringUtils.isBlank(messageType) && "4".equals(messageType))
        				{
        					// For msg_type 4, bean type 1 opens RemarkListActivity with the stored
        					// expert id, or an empty string if that id is blank. Bean types 0 and
        					// 2 to 5 open DiscoverMomentsProductActivity with peopleId from the
        					// bean's to field.
        					if (mqttBean!=null&&"0".equals(mqttBean.getType()))
        					{
        						LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
        						
        						toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
        						toMessageIntent.putExtra("peopleId", mqttBean.getTo());
        					}else if (mqttBean!=null&&"1".equals(mqttBean.getType())) 
        					{
        						String userId=UserUtils.getExpertId(context);
        						if(StringUtils.isBlank(userId)){userId="";}
        						toMessageIntent=new Intent(context,RemarkListActivity.class);
        						toMessageIntent.putExtra("expertId", userId);
        						LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
        					}else if (mqttBean!=null&&"2".equals(mqttBean.getType())) 
        					{
        						LogUtils.logError("藏友评论","mqttBean.getType()"+mqttBean.getType());
        						toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
        						toMessageIntent.putExtra("peopleId", mqttBean.getTo());
        					}else if (mqttBean!=null&&"3".equals(mqttBean.getType())) 
        					{
        						LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
        						toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
        						toMessageIntent.putExtra("peopleId", mqttBean.getTo());
        					}else if (mqttBean!=null&&"4".equals(mqttBean.getType())) 
        					{
        						LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
        						toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
        						toMessageIntent.putExtra("peopleId", mqttBean.getTo());
        					}else if (mqttBean!=null&&"5".equals(mqttBean.getType())) 
        					{
        						LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
        						toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
        						toMessageIntent.putExtra("peopleId", mqttBean.getTo());
        					}
        				}
        				
        				// Nothing is started when no target was chosen, for example for msg_type
        				// 2, a null bean, or an unmatched bean type under msg_type 4.
        				if (toMessageIntent != null) {
        					// Starting both at once stacks HomeActivity beneath the target, so
        					// back navigation lands on it.
        					context.startActivities(new Intent[] { launchIntent, toMessageIntent });
        				}
        				
        				
        			} else { // the app process is dead
        				LogUtils.logError("NotificationReceiver", "the app process is dead");
        				Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        				// NEW_TASK is required when starting from a receiver context; the clicked
        				// message's target is not opened on this path.
        				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        				context.startActivity(launchIntent);
        			}
        }


	/**
	 * Push连接状态变化时触发，广播给界面
	 * 
	 * @param context
	 * @param pushState
	 *            连接状态
	 */
	@Override
	public void onPushState(Context context, boolean pushState) {
		String content = "Push连接状态为:" + pushState;
		LogUtils.logError("TAG", content);
		// 发送广播
		Intent intent = new Intent();
		intent.setAction(ACTION_UPDATE_UI);
		// type 2 marks a connection-state change, with the boolean carried in pushState.
		intent.putExtra("type", 2);
		intent.putExtra("pushState", pushState);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

}

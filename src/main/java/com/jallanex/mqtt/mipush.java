/*
 * Receives Xiaomi push SDK callbacks and turns them into app behaviour. Arrival and pass-through
 * callbacks only log and remember the message's topic or alias. Notification clicks parse the
 * content as JSON with msg_type and data, then open a screen chosen from both, or the launcher
 * activity when the app's process is not running. Command and registration results record the
 * confirmed registration id, alias, account, topic or accept-time window and log a localized
 * summary. Click, command and registration callbacks each post a Message to the application's
 * shared handler.
 */
package com.jallanex.mqtt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.bean.mqtt.MqttBean;
import com.jallanex.mqtt.launch.AppAliveUtil;
import com.jallanex.ui.activity.DiscoverMomentsProductActivity;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.RemarkListActivity;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class mipush extends PushMessageReceiver {

	/**
	 * These hold the last values seen in callbacks or confirmed by successful commands, and each
	 * is overwritten by the latest callback that sets it.
	 */
	private String mRegId;
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {

		Log.e("mipush", "onReceivePassThroughMessage is called. " + miPushMessage.toString());
		String log = context.getString(R.string.recv_passthrough_message, miPushMessage.getContent());
		Log.e("mipush", currentTime() +" "+ log);

		// Topic wins over alias: when a message carries both, only mTopic is updated.
		if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
			mTopic = miPushMessage.getTopic();
		} else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
			mAlias = miPushMessage.getAlias();
		}
	}


	@Override
	public void onNotificationMessageClicked(Context context,  final MiPushMessage miPushMessage) {

		Log.e("mipush", "onNotificationMessageClicked is called. " + miPushMessage.toString());
		String log = context.getString(R.string.click_notification_message, miPushMessage.getContent());
		Log.e("mipush", currentTime() +" "+ log);

		if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
			mTopic = miPushMessage.getTopic();
		} else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
			mAlias = miPushMessage.getAlias();
		}
		String message2 = miPushMessage.getContent();

		// The content is expected to be a JSON object with msg_type and data; if parsing yields
		// null, messageType stays null and no target screen is chosen below.
		JSONObject parseObject = JSONObject.parseObject(message2);

		String messageType = null;
		Intent toMessageIntent =null;
		MqttBean mqttBean=null;
		Log.i("message", "messagemessagemessage:" + parseObject);
		if (parseObject != null) {
			messageType = parseObject.getString("msg_type");
			String dada = parseObject.getString("data");
			mqttBean = JsonUtils.parseBean(dada, MqttBean.class);
		}
		Log.e("aaaaaaaa", "点击通知");
		// A live process gets a two-activity stack; otherwise only the launcher activity is
		// started and the clicked message's target is not opened.
		if (AppAliveUtil.isAppAlive(context, context.getPackageName())) {
			LogUtils.logError("NotificationReceiver", "the app process is alive");
			Intent launchIntent = new Intent(context, HomeActivity.class);
			// NEW_TASK is needed because a receiver context has no activity task to start into.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// For msg_type 1, the code broadcasts jbs_order_push with push_index 2, limited to
			// this package, and targets HomeActivity.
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
				
				// push_index follows the bean type: type 1 gives 0 and type 2 gives 1, while any
				// other type or a null bean sends the broadcast without push_index.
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
				// For msg_type 4, bean type 1 opens RemarkListActivity for the stored expert id.
				// Bean types 0, 2, 3, 4 and 5 all open DiscoverMomentsProductActivity with the
				// bean's to field as peopleId. A null bean or another type leaves no target.
				if (mqttBean!=null&&"0".equals(mqttBean.getType()))
				{
					LogUtils.logError("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
					
					toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
					toMessageIntent.putExtra("peopleId", mqttBean.getTo());
				}else if (mqttBean!=null&&"1".equals(mqttBean.getType())) 
				{
					String userId=UserUtils.getExpertId(context);
					// A blank stored id is passed as an empty string rather than null.
					if(StringUtils.isBlank(userId)){userId="";}
					toMessageIntent=new Intent(context,RemarkListActivity.class);
					toMessageIntent.putExtra("expertId", userId);
					Log.e("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
				}else if (mqttBean!=null&&"2".equals(mqttBean.getType())) 
				{
					Log.e("藏友评论","mqttBean.getType()"+mqttBean.getType());
					toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
					toMessageIntent.putExtra("peopleId", mqttBean.getTo());
				}else if (mqttBean!=null&&"3".equals(mqttBean.getType())) 
				{
					Log.e("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
					toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
					toMessageIntent.putExtra("peopleId", mqttBean.getTo());
				}else if (mqttBean!=null&&"4".equals(mqttBean.getType())) 
				{
					Log.e("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
					toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
					toMessageIntent.putExtra("peopleId", mqttBean.getTo());
				}else if (mqttBean!=null&&"5".equals(mqttBean.getType())) 
				{
					Log.e("NotificationReceiver","mqttBean.getType()"+mqttBean.getType());
					toMessageIntent = new Intent(context, DiscoverMomentsProductActivity.class);
					toMessageIntent.putExtra("peopleId", mqttBean.getTo());
				}
			}

			// The launch intent sits under the target, so leaving the target returns to
			// HomeActivity. Cases with no target, such as msg_type 2, start nothing.
			if (toMessageIntent != null) {
				context.startActivities(new Intent[] { launchIntent, toMessageIntent });
			}

		} else { // the app process is dead
			LogUtils.logError("NotificationReceiver", "the app process is dead");
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// RESET_TASK_IF_NEEDED brings an existing task back to its root state when it is moved
			// to the front.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(launchIntent);
		}
		// The handler always receives a message; obj carries the log text only for messages the
		// SDK showed as notifications and is null otherwise.
		Message message = Message.obtain();
		if (miPushMessage.isNotified()) {
			message.obj = log;
			
		}
		MyApplication.getMessageHandler().sendMessage(message);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {

		Log.e("mipush", "onNotificationMessageArrived is called. " + miPushMessage.toString());
		String log = context.getString(R.string.arrive_notification_message, miPushMessage.getContent());
		Log.e("mipush", currentTime() +" "+ log);

		if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
			mTopic = miPushMessage.getTopic();
		} else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
			mAlias = miPushMessage.getAlias();
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {

		Log.e("mipush", "onCommandResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// An argument list may be null or short; missing positions become null instead of
		// throwing.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		String log;
		if ("register".equals(command)) {
			// A result code of 0 means success, and only then is the returned value stored; a
			// failure logs the SDK's reason instead.
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
				log = context.getString(R.string.set_alias_success, mAlias);
			} else {
				log = context.getString(R.string.set_alias_fail, message.getReason());
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				// On success the unset commands also store their argument, so mAlias and mAccount
				// keep the value just removed.
				mAlias = cmdArg1;
				log = context.getString(R.string.unset_alias_success, mAlias);
			} else {
				log = context.getString(R.string.unset_alias_fail, message.getReason());
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
				log = context.getString(R.string.set_account_success, mAccount);
			} else {
				log = context.getString(R.string.set_account_fail, message.getReason());
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
				log = context.getString(R.string.unset_account_success, mAccount);
			} else {
				log = context.getString(R.string.unset_account_fail, message.getReason());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
				log = context.getString(R.string.subscribe_topic_success, mTopic);
			} else {
				log = context.getString(R.string.subscribe_topic_fail, message.getReason());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
				log = context.getString(R.string.unsubscribe_topic_success, mTopic);
			} else {
				log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				// The accept-time window comes as two arguments, start first and end second.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
			} else {
				log = context.getString(R.string.set_accept_time_fail, message.getReason());
			}
		} else {
			// An unrecognised command logs only the reason text from the SDK.
			log = message.getReason();
		}
		Log.e("mipush",currentTime()+"    "+log);
		// Every command result, successful or not, posts its summary as the message object to the
		// shared application handler.
		Message message2 = Message.obtain();
        message2.obj = log;
        MyApplication.getMessageHandler().sendMessage(message2);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

		Log.e("mipush", "onReceiveRegisterResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String log;
		// Only register is handled here; any other command logs its reason and still posts a
		// message.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else {
			log = message.getReason();
		}
		Message message2 = Message.obtain();
		message2.obj = log;
		MyApplication.getMessageHandler().sendMessage(message2);

	}
	
	@SuppressLint("SimpleDateFormat")
	private static String currentTime() {
		String str = "";
        // The pattern gives month-day and time with no year; hh is the hour on a 12-hour clock,
        // with no AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm:ss");
        str = sdf.format(new Date());
        return str;
	}

}

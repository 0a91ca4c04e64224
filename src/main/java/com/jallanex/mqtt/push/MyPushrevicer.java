/*
 * Logs the "msg" string extra of each received broadcast under the tag "MyReceiver"; connect
 * forwards to connect on the held huaweiApiClient.
 */
package com.jallanex.mqtt.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;

public class MyPushrevicer extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private HuaweiApiClient huaweiApiClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "MyReceiver" + "：" + intent.getStringExtra("msg"));
    }

    // 建立与HMS Core的连接
    public void connect() {
        huaweiApiClient.connect();
    }


}

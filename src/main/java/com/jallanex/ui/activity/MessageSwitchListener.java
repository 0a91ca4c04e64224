/*
 * Keeps the message switch, the sound-and-vibration row and the saved settings in step. Each
 * change moves the switch, shows or hides soundVibrationLayout, sets "message_state" to "on" or
 * "off" in activity.settings and rewrites the map to "/jbs_setup.txt".
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jallanex.utils.FileStorage;
import com.jallanex.widget.SwitchView;

class MessageSwitchListener implements SwitchView.OnSwitchStateListener {

    final SetupActivity activity;

    MessageSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        activity.messageSwitch.toggleSwitch(true);
        activity.soundVibrationLayout.setVisibility(View.VISIBLE);
        activity.settings.put("message_state", "on");
        // The whole settings map is serialized each time, so keys set by other switches are
        // written again along with this one.
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

    @Override
    public void onSwitchOff() {
        activity.messageSwitch.toggleSwitch(false);
        activity.soundVibrationLayout.setVisibility(View.GONE);
        activity.settings.put("message_state", "off");
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

}

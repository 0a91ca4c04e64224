/*
 * Keeps the vibration switch and its saved value in step. Each change moves the widget, sets
 * "vibration_state" to "on" or "off" in activity.settings and rewrites the full map as JSON to
 * "/jbs_setup.txt" along with every other key it holds.
 */
package com.jallanex.ui.activity;

import com.alibaba.fastjson.JSON;
import com.jallanex.utils.FileStorage;
import com.jallanex.widget.SwitchView;

class VibrationSwitchListener implements SwitchView.OnSwitchStateListener {

    final SetupActivity activity;

    VibrationSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        activity.vibrationSwitch.toggleSwitch(true);
        activity.settings.put("vibration_state", "on");
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

    @Override
    public void onSwitchOff() {
        activity.vibrationSwitch.toggleSwitch(false);
        activity.settings.put("vibration_state", "off");
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

}

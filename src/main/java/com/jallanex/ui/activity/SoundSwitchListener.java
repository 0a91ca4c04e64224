/*
 * Keeps the sound switch and its saved value in step. Each change moves the widget, sets
 * "sound_state" to "on" or "off" in activity.settings and rewrites the whole map as JSON to
 * "/jbs_setup.txt", so other keys are saved again too.
 */
package com.jallanex.ui.activity;

import com.alibaba.fastjson.JSON;
import com.jallanex.utils.FileStorage;
import com.jallanex.widget.SwitchView;

class SoundSwitchListener implements SwitchView.OnSwitchStateListener {

    final SetupActivity activity;

    SoundSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        activity.soundSwitch.toggleSwitch(true);
        activity.settings.put("sound_state", "on");
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

    @Override
    public void onSwitchOff() {
        activity.soundSwitch.toggleSwitch(false);
        activity.settings.put("sound_state", "off");
        FileStorage.writeFile(JSON.toJSONString(activity.settings), "/jbs_setup.txt");
    }

}

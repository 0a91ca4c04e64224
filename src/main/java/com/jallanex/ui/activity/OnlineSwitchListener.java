/*
 * Mirrors the online switch's new position on the widget, calls SetupActivity.setOnlineStatus, and
 * then sets onlineText to the label for the online or offline state.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.SwitchView;

class OnlineSwitchListener implements SwitchView.OnSwitchStateListener {

    final SetupActivity activity;

    OnlineSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        activity.onlineSwitch.toggleSwitch(true);
        activity.setOnlineStatus();
        activity.onlineText.setText("在线正常接单");
    }

    @Override
    public void onSwitchOff() {
        activity.onlineSwitch.toggleSwitch(false);
        activity.setOnlineStatus();
        activity.onlineText.setText("离线关闭接单");
    }

}

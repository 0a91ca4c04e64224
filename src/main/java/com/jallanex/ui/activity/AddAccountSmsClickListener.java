/*
 * Starts the SMS verification request for the add-account screen. A click turns off the send
 * button, then posts an smscode request with codekey fundaccount through ApiClient, with an
 * AddAccountSmsCallback that moves the UI on or restores it.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

class AddAccountSmsClickListener implements View.OnClickListener {
    final AddAccountActivity activity;

    AddAccountSmsClickListener(AddAccountActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        // The button goes off before the request so repeated taps send nothing more; the callback
        // turns it back on only on error.
        this.activity.setSendSmsEnabled(false);
        Map<String, String> params = new HashMap();
        params.put("codekey", "fundaccount");
        ApiClient.request(this.activity, AppConfig.HTTP_INDEX_URL, "smscode", params, null, AddAccountBean.class, getClass().getSimpleName(), new AddAccountSmsCallback(this));
    }
}

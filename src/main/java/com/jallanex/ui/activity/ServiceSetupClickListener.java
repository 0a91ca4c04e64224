/*
 * Opens ServiceSetupActivity from SetupActivity on each click; the Intent carries no extras and no
 * result is requested.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

class ServiceSetupClickListener implements View.OnClickListener {

    final SetupActivity activity;

    ServiceSetupClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceSetupActivity.class);
        activity.startActivity(intent);
    }

}

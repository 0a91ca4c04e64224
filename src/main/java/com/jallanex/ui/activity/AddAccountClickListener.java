/*
 * Starts the add-account screen in add mode with request code 1, with no network check, unlike the
 * row listeners.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

class AddAccountClickListener implements View.OnClickListener {
    final MyWithdrawAccountActivity activity;

    AddAccountClickListener(MyWithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        Intent intent = new Intent(
                activity,
                AddAccountActivity.class
        );
        // The type extra is "add" here and "update" from a row tap, the only difference between
        // the two launches.
        intent.putExtra("type", "add");
        activity.startActivityForResult(intent, 1);

    }

}

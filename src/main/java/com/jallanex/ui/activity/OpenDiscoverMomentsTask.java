/*
 * Runs after a successful publish. It finishes DiscoverMomentsActivity by class name, starts a
 * fresh one from the publishing activity, and then finishes the publisher.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.base.BaseActivity;

class OpenDiscoverMomentsTask implements Runnable {
    final PublishUploadCallback callback;
    OpenDiscoverMomentsTask(PublishUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseActivity.finishByClassName("com.jallanex.ui.activity.DiscoverMomentsActivity");
        Intent intent = new Intent(callback.activity.context, DiscoverMomentsActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}

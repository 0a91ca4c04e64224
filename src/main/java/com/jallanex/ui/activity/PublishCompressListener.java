/*
 * Gathers compressed files for the photos picked in SelectPicturePublishActivity and hands the
 * paths on after the last one. Each success adds to the shared pathList and counts pendingTasks.
 * When the count reaches the size of the static selectedPaths, it resets the count and opens
 * PublishInformationActivity (continuous mode) or returns the paths as the result (single mode).
 * It then finishes and sends message 0 to close the loading dialog.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.example.lubanlibrary.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

class PublishCompressListener implements OnCompressListener {
    final SelectPicturePublishActivity activity;
    final ArrayList pathList;

    PublishCompressListener(SelectPicturePublishActivity outer, ArrayList pathList) {
        activity = outer;
        this.pathList = pathList;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        pathList.add(file.getPath());
        // The Intent gets a copy, kept apart from the shared list.
        ArrayList pathList = new ArrayList();
        pathList.addAll(this.pathList);
        this.activity.pendingTasks = this.activity.pendingTasks + 1;
        // Example: with two selected paths, the second onSuccess matches and sets the counter back
        // to 0 for the next batch.
        if (this.activity.pendingTasks == SelectPicturePublishActivity.selectedPaths.size()) {
            this.activity.pendingTasks = 0;
            if (this.activity.cameraType.equals("continuous_type")) {
                Intent intent = new Intent(this.activity.context3, PublishInformationActivity.class);
                intent.putExtra("path", pathList);
                this.activity.startActivity(intent);
            } else if (this.activity.cameraType.equals("single_type")) {
                Intent intent = new Intent();
                intent.putExtra("path", pathList);
                this.activity.setResult(-1, intent);
            }
            // finish runs whatever cameraType is, even a value that matches neither branch.
            this.activity.finish();
            this.activity.handler.sendEmptyMessage(0);
            this.activity.canSubmit = true;
        }
    }

    @Override
    public void onError(Throwable caught) {
        Toast.makeText(activity.context, "图片处理失败", 1).show();
        activity.finish();
    }
}

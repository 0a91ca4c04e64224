/*
 * Collects each compressed image from SelectPictureGalleryPublishActivity and hands the paths on
 * once the last one arrives. Each success adds to the shared pathList and raises the activity's
 * uploadedCount. When that count equals sourceList's size, continuous mode opens
 * PublishInformationActivity and single mode returns the paths as the result. The progress dialog
 * is then closed through message 0.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.example.lubanlibrary.OnCompressListener;
import com.jallanex.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

class GalleryCompressListener implements OnCompressListener {
    final SelectPictureGalleryPublishActivity activity;
    final ArrayList pathList;
    final ArrayList sourceList;

    GalleryCompressListener(SelectPictureGalleryPublishActivity outer, ArrayList pathList, ArrayList sourceList) {
        activity = outer;
        this.pathList = pathList;
        this.sourceList = sourceList;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        pathList.add(file.getPath());
        // The Intent gets a fresh copy of the paths, so later changes to the shared list stay out
        // of it.
        ArrayList pathList= new ArrayList();
        pathList.addAll(this.pathList);
        this.activity.uploadedCount = this.activity.uploadedCount+1;
        // Example: three source images give three onSuccess calls. The counter goes 1, 2, 3, and
        // only the third call ends the batch.
        if (this.activity.uploadedCount == this.sourceList.size()) {
            if (this.activity.cameraType.equals("continuous_type")) {
                this.activity.uploadedCount = 0;
                // Also closes the picker activity by class name, so it does not stay under the
                // publish screen.
                BaseActivity.finishByClassName("com.jallanex.ui.activity.SelectPicturePublishActivity");
                Intent intent = new Intent(this.activity.context, PublishInformationActivity.class);
                intent.putExtra("path", pathList);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (this.activity.cameraType.equals("single_type")) {
                Intent intent = new Intent();
                intent.putExtra("path", pathList);
                // -1 is Activity.RESULT_OK.
                this.activity.setResult(-1, intent);
                this.activity.finish();
            }
            // If cameraType matches neither mode, the screen stays open, but the dialog is still
            // closed and submitting is allowed again.
            this.activity.handler.sendEmptyMessage(0);
            this.activity.canSubmit = true;
        }
    }

    @Override
    public void onError(Throwable caught) {
        Toast.makeText(this.activity.context, "图片处理失败", 1).show();
        this.activity.finish();
    }
}

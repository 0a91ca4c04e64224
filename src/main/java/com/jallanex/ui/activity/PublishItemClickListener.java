/*
 * Routes taps on the picker grid. The first two cells are fixed actions, camera and publish. Every
 * later cell is a photo from the current directory, and tapping it opens
 * SelectPictureGalleryPublishActivity for a result with request code 200.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PublishItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPicturePublishActivity activity;

    PublishItemClickListener(SelectPicturePublishActivity outer) {
        activity = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.activity.openCamera();
        } else if (position == 1) {
            this.activity.gotoPublish();
        } else {
            // The gallery gets every path in the current directory, so it can page through all
            // photos, not just the tapped one.
            ArrayList<String> list = new ArrayList();
            for (int i = 0; i < this.activity.currentDirectory.photos.size(); i++) {
                list.add(this.activity.currentDirectory.photos.get(i).path);
            }
            Intent intent = new Intent(this.activity.context3, SelectPictureGalleryPublishActivity.class);
            intent.putExtra("maxSize", this.activity.maxNum);
            // count is sent as a String, while maxSize and index are ints.
            intent.putExtra("count", "" + list.size());
            // Photo cells come after the two fixed cells, so the index is shifted down by two;
            // tapping position 5 opens the gallery at photo 3.
            intent.putExtra("index", position - 2);
            intent.putExtra("pathData", list);
            intent.putExtra("mode", "select_mode");
            intent.putExtra("cameraType", this.activity.cameraType);
            this.activity.startActivityForResult(intent, 200);
        }
    }
}

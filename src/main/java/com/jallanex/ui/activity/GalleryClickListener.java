/*
 * Sends a click to onCheck in "select_mode" or to onDelete in "preview_mode"; any other mode value
 * does nothing.
 */
package com.jallanex.ui.activity;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final SelectPictureGalleryPublishActivity activity;

    GalleryClickListener(SelectPictureGalleryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mode.equals("select_mode")) {
            activity.onCheck();
        } else if (activity.mode.equals("preview_mode")) {
            activity.onDelete();
        }
    }

}

/*
 * Maps the photo-picker dialog's choice to an action: "照相" opens the camera and "相册" opens the
 * gallery on PublishInformationActivity. Any other item is ignored.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialog.PhotoPickerDialog;

class PickerChoiceListener implements PhotoPickerDialog.ItemSelectListener {
    final PublishInformationActivity activity;

    PickerChoiceListener(PublishInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        if (item.equals("照相")) {
            activity.openCamera();
        }

        if (item.equals("相册")) {
            activity.openGallery();
        }

    }
}

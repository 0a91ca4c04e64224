/*
 * Handles the two PublishDialog choices by starting ShortVideoMainActivity for video or
 * SelectPicturePublishActivity for images from the activity.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.widget.dialog.PublishDialog;

class PublishChoiceListener
    implements PublishDialog.PublishListener
{
    final DiscoverMomentsActivity activity;

    PublishChoiceListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onVideoClick()
    {
        Intent intent = new Intent(activity.context, ShortVideoMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onImageClick()
    {
        Intent intent = new Intent(activity.context, SelectPicturePublishActivity.class);
        // The picture picker receives an intent_max_num of 9 and a cameraType of
        // "continuous_type".
        intent.putExtra("intent_max_num", 9);
        intent.putExtra("cameraType", "continuous_type");
        activity.startActivity(intent);
    }
}

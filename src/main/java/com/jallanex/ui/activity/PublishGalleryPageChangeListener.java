/*
 * Keeps the publish gallery's page counter and check button in step with swipes. Each page
 * selection stores the position on the activity and rewrites the counter. In select_mode it also
 * marks the check button by whether that page's path is in the static selectedPaths set.
 */
package com.jallanex.ui.activity;

import android.support.v4.view.ViewPager;

class PublishGalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final SelectPictureGalleryPublishActivity activity;
    PublishGalleryPageChangeListener(SelectPictureGalleryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // The counter is one-based: index 2 of ten paths shows '3 / 10'.
        activity. pageListText.setText(position + 1 + " / " + activity.pathList.size());
        // A null path skips the check-button update, so the button keeps the previous page's
        // state.
        if (activity. mode.equals("select_mode") &&activity.pathList.get(activity.position)!=null) {
            boolean isContains = SelectPicturePublishActivity.selectedPaths.contains(activity.pathList.get(activity.position));
            activity.checkButton.setSelected(isContains);
        }
    }

}

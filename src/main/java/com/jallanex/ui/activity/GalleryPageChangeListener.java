/*
 * Keeps the gallery activity's current position and its page indicator in step with the pager; the
 * scroll callbacks are empty.
 */
package com.jallanex.ui.activity;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity activity;

    GalleryPageChangeListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // Addition runs left to right, so position + 1 is summed before the string join. Position
        // 2 with 5 paths shows "3/5", not "21/5".
        activity.pageIndicator.setText(position + 1 + "/" + activity.imagePaths.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

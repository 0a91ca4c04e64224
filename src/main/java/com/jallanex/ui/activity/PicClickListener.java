/*
 * Picture-tap listener for the product screen. A tap opens the image preview at the tapped index
 * unless the memo type is 3, in which case it opens the video screen. Long presses do nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.composing.MultyPicView;

class PicClickListener implements MultyPicView.OnPicClickListener {
    final DiscoverMomentsProductActivity activity;

    PicClickListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicLongClick(int id, String[] urls) {

    }

    @Override
    public void onPicClick(int id, String[] urls) {
        if (activity.getMemoType(activity.treasuryBean) != 3) {
            activity.showImagePreview(id);
        } else {
            activity.openVideoActivity();
        }
    }
}

/*
 * Keeps a reference to the activity so that onAnimationEnd can reach its dirListView. The list
 * stays visible for the whole animation.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the folder list once its slide-out animation has finished.
 */
class DirHideAnimationListener implements Animation.AnimationListener {
    final SelectPicturePublishActivity activity;

    DirHideAnimationListener(SelectPicturePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the list no longer takes layout space once it has slid
        // out.
        activity.dirListView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

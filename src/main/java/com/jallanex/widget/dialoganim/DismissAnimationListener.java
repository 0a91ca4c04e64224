/*
 * Closes an AnimDialog once its modal-out animation ends. It hides the content view, then posts a
 * DismissRunnable to that view so superDismiss runs after the current animation callback returns.
 */
package com.jallanex.widget.dialoganim;

import android.view.View;
import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final AnimDialog dialog;


    DismissAnimationListener(AnimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.contentView.setVisibility(View.GONE);
        dialog.contentView.post(new DismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Handles the end of the button's collapse animation. It asks for a track-circle redraw and starts
 * a 500 ms scale from zero to full size around the view's centre. ExpandListener handles the end
 * of that scale. It keeps the button so that ExpandListener can reach it.
 */
package com.jallanex.widget.progressbar;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画监听器
 */
class CollapseListener implements Animation.AnimationListener {
    final LoadingButton button;

    CollapseListener(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {  }

    @Override
    public void onAnimationEnd(Animation animation) {
        // show loading animation
        // show initial track circle.
        button.trackDrawPending = true;
        button.invalidate();

        final ScaleAnimation loadingAnimation =
                new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(500);
        // Fill-after keeps the view at full size once the scale finishes.
        loadingAnimation.setFillAfter(true);
        loadingAnimation.setAnimationListener(new ExpandListener(this));
        button.startAnimation(loadingAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {  }
}

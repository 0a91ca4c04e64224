/*
 * Ends the grow-back scale by setting the button's loading flag, so onDraw starts animating the
 * arc. It reaches the button through the CollapseListener that created it.
 */
package com.jallanex.widget.progressbar;

import android.view.animation.Animation;

    /**
     * loading animation started.
     */
class ExpandListener implements Animation.AnimationListener {
    final CollapseListener collapse;

    ExpandListener(CollapseListener collapse) {
        this.collapse = collapse;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // track circle.
        collapse.button.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {  }

    @Override
    public void onAnimationEnd(Animation animation) {
        // start loading
        collapse.button.loading = true;
        collapse.button.invalidate();
    }
}

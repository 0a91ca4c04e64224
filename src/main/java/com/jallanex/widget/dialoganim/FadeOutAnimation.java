/*
 * Fades the whole dialog window rather than a single view, by writing alpha into the window's
 * layout attributes on every frame.
 */
package com.jallanex.widget.dialoganim;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FadeOutAnimation extends Animation {
    final AnimDialog dialog;

    FadeOutAnimation(AnimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Alpha falls with interpolated time: 0 gives 1, 0.5 gives 0.5 and 1 gives 0.
        params.alpha = 1f - interpolatedTime;
        dialog.getWindow().setAttributes(params);
    }
}

/*
 * Handles a tap on the LoadingButton by asking it to collapse, which starts its shrink animation.
 */
package com.jallanex.widget.progressbar;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final LoadingButton button;

    ButtonClickListener(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        //动画收缩
        button.collapse();
    }
}

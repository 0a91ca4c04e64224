/*
 * Resets the audio details activity's input panel on any click of the view it is attached to.
 */
package com.jallanex.ui.activity;

import android.view.View;

class AudioClickListener implements View.OnClickListener {
    final ObjectDetailsAudioActivity activity;

    AudioClickListener(ObjectDetailsAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetInputPanel();
    }

}

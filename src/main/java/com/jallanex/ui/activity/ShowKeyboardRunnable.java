/*
 * When run, gets the InputMethodManager from the message field's own context and asks it to show
 * the soft keyboard for messageEditText. Being a Runnable, it can be posted to run later.
 */
package com.jallanex.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final ObjectDetailsAudioActivity activity;

    ShowKeyboardRunnable(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.messageEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.messageEditText, 2);
    }
}

/*
 * Clears a TextView's text when run through the loader's Handler; a null view is skipped.
 */
package com.jallanex.utils.textloader;

import android.widget.TextView;

class ClearTextRunnable implements Runnable {

    final HandlerTextSetter owner;
    final TextView view;

    ClearTextRunnable(HandlerTextSetter handler, TextView textView) {
        owner = handler;
        view = textView;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setText("");
        }
    }

}

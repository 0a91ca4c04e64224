/*
 * Sets the captured text on a TextView when run through the loader's Handler; only a null view is
 * skipped.
 */
package com.jallanex.utils.textloader;

import android.widget.TextView;

class SetTextRunnable implements Runnable {

    final HandlerTextSetter owner;
    final TextView view;
    final CharSequence text;

    SetTextRunnable(HandlerTextSetter handler, TextView textView, CharSequence string) {
        owner = handler;
        view = textView;
        text = string;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setText(text);
        }
    }

}

/*
 * Implements TextSetter by posting each set or clear request as a runnable to the loader's
 * Handler, so worker threads never touch views directly.
 */
package com.jallanex.utils.textloader;

import android.widget.TextView;

class HandlerTextSetter implements TextSetter {

    final TextLoader loader;

    HandlerTextSetter(TextLoader imageLoader) {
        loader = imageLoader;
    }

    @Override
    public void setText(TextView textView, CharSequence text) {
        loader.mHandler.post(new SetTextRunnable(this, textView, text));
    }

    @Override
    public void clearText(TextView textView) {
        loader.mHandler.post(new ClearTextRunnable(this, textView));
    }

}

package com.jallanex.utils.textloader;

import android.widget.TextView;

/**
 * Sets or clears the text of a TextView
 */
public interface TextSetter {

    /**
     * Callers may be on a pool thread; implementations decide where the view is touched.
     */
    public void setText(TextView textView, CharSequence string);

    public void clearText(TextView textView);

}

/*
 * Draws a bitmap as an inline span centered on its line: getSize reshapes the line's font metrics
 * around the image height and returns its width, and draw places the drawable midway between the
 * line's top and bottom, both using the drawable's bounds.
 */
package com.jallanex.utils.textloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, final Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm

            int p = pfm.bottom - pfm.top;
            int pp = rect.bottom - rect.top;
            // For image height pp and text height p, ascent becomes -(pp/2 + p/4) and descent pp/2
            // - p/4, together exactly pp; e.g. pp 40 and p 20 give -25 and 15.
            int need = (rect.bottom - rect.top) / 2 - p / 4;
            int up = pp / 2 + p / 4;
            fm.ascent = -up;
            fm.top = -up;
            fm.bottom = need;
            fm.descent = need;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and bounds bottom 40 give transY 10, leaving 10 pixels above
        // and below.
        int transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

}

/*
 * Computes image and view sizes for decoding bitmaps at a reduced sample size, and saves bitmaps
 * as JPEG. decodeImageSize reads only an image's bounds, and getViewSize estimates the size a view
 * will show. The two sample-size methods compare those sizes and return an integer downscale
 * factor of at least 1.
 */
package com.jallanex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 图片尺寸计算工具类
 */
public class BitmapUtils {

    /**
     * Width and height in pixels; the fields are package-private and getViewSize sets them
     * directly.
     */
    public static class ImageSize {
        int width;
        int height;

        public ImageSize() {
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "ImageSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * inJustDecodeBounds makes BitmapFactory fill only outWidth and outHeight without allocating
     * pixels. The stream is still read, so decoding the pixels afterwards needs a fresh or reset
     * stream.
     */
    public static ImageSize decodeImageSize(InputStream stream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    public static int calculateSampleSize(ImageSize imageSize, ImageSize targetImageSize) {
        final int originWidth = imageSize.width;
        final int originHeight = imageSize.height;

        final int targetWidth = targetImageSize.width;
        final int targetHeight = targetImageSize.height;

        int inSampleSize = 1;
        // Downscales only when both sides exceed the target; each ratio is rounded and the larger
        // wins. Example: 2500x1600 into 1000x1000 gives round(2.5)=3 and round(1.6)=2, so 3, while
        // 1200x900 gives 1 because its height already fits.
        if (originWidth > targetWidth && originHeight > targetHeight) {
            inSampleSize = Math.max(Math.round((float) originWidth / (float) targetWidth),
                    Math.round((float) originHeight / (float) targetHeight));
        }

        return inSampleSize;
    }

    /**
     * Uses floored integer ratios and clamps the result to at least 1; every scale type, and a
     * null view, takes the larger of the two ratios. Example: 4000x3000 into 1000x1000 gives
     * max(4, 3) = 4, and 800x600 gives max(0, 0) clamped to 1. Target width and height must be
     * non-zero, since integer division by zero throws ArithmeticException.
     */
    public static int calculateSampleSizeForView(ImageSize imageSize, ImageSize targetImageSize,
            ImageView imageView) {
        final int originWidth = imageSize.width;
        final int originHeight = imageSize.height;

        final int targetWidth = targetImageSize.width;
        final int targetHeight = targetImageSize.height;

        int inSampleSize;
        if (imageView == null) {
            inSampleSize = Math.max(originWidth / targetWidth, originHeight / targetHeight);
        } else {
            switch (imageView.getScaleType()) {
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    inSampleSize = Math.max(originWidth / targetWidth, originHeight / targetHeight);
                    break;
                case MATRIX:
                case CENTER:
                case CENTER_CROP:
                    inSampleSize = Math.max(originWidth / targetWidth, originHeight / targetHeight);
                    break;
                default:
                    inSampleSize = Math.max(originWidth / targetWidth, originHeight / targetHeight);
                    break;
            }
        }

        return inSampleSize >= 1 ? inSampleSize : 1;
    }

    /**
     * A null view gives 0 by 0; otherwise each side comes from the fallback chain in getViewWidth
     * and getViewHeight.
     */
    public static ImageSize getViewSize(View view) {
        ImageSize imageSize = new ImageSize();
        imageSize.width = getViewWidth(view);
        imageSize.height = getViewHeight(view);
        return imageSize;
    }

    /**
     * Tries these in order until one is positive: the laid-out height (skipped for WRAP_CONTENT),
     * the layout-param height, the ImageView max height, then the screen height. Example: with
     * params.height 200 before layout, getHeight() is 0, so 200 is used. MATCH_PARENT and
     * WRAP_CONTENT are negative and fall through.
     */
    private static int getViewHeight(View view) {
        int height = 0;
        if (view != null) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = view.getHeight();
            }
            if (height <= 0 && params != null) {
                height = params.height;
            }
            if (height <= 0) {
                height = getMaxLimitFromField(view, "mMaxHeight");
            }
            if (height <= 0) {
                height = view.getContext().getResources().getDisplayMetrics().heightPixels;
            }
        }

        return height;
    }

    /**
     * Same fallback chain as getViewHeight, using widths and finally the screen width.
     */
    private static int getViewWidth(View view) {
        int width = 0;
        if (view != null) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = view.getWidth();
            }
            if (width <= 0 && params != null) {
                width = params.width;
            }
            if (width <= 0) {
                width = getMaxLimitFromField(view, "mMaxWidth");
            }
            if (width <= 0) {
                width = view.getContext().getResources().getDisplayMetrics().widthPixels;
            }
        }

        return width;
    }

    /**
     * Reads a private ImageView field by reflection. For a view that is not an ImageView, or a
     * missing field, the exception is swallowed and 0 is returned. Integer.MAX_VALUE counts as no
     * limit and also yields 0.
     */
    private static int getMaxLimitFromField(Object o, String fieldName) {
        int width = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = field.getInt(o);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                width = fieldValue;
            }
        } catch (Exception e) {
            // ignore
        }

        return width;
    }

    /**
     * 以 JPEG 保存到 path,成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG quality, and the result is whether compress
            // succeeded. A path that cannot be opened throws FileNotFoundException, an
            // IOException, and gives false.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including when opening failed and out is still null.
            AndroidUtils.closeQuietly(out);
        }
    }
}

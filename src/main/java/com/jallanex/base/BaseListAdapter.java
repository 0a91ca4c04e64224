/*
 * Base for list adapters that keep their rows in one List and give them to an AdapterView through
 * BaseAdapter. Subclasses supply getView and can use findView and inflateView to build rows, and
 * the display and load helpers to fill image views through the Universal Image Loader singleton.
 * The append, add and get methods create the list lazily, and the count and item lookups treat a
 * null list as empty. Methods ending in AndNotify, plus addItem, call notifyDataSetChanged; the
 * others only change the data, so the caller must notify afterwards.
 */
package com.jallanex.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Used by inflateView to get its LayoutInflater.
     */
    public Context context;
    /**
     * Held by reference: the constructors and setItems store the caller's list without copying, so
     * the caller and the adapter see the same changes, and clearItems empties the caller's list
     * too.
     */
    public List<T> items;

    /**
     * Unchecked cast: the type the caller assigns to decides T, so a wrong view type fails with
     * ClassCastException at the call site, not here.
     */
    protected <T extends View> T findView(View v, @IdRes int resId) {
        return (T) v.findViewById(resId);
    }

    protected View inflateView(@LayoutRes int layoutResID) {
        // Passing null as the parent means the root layout params from the XML are not applied to
        // the inflated view.
        return LayoutInflater.from(context).inflate(layoutResID, null);
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, T[] objects) {
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the array, so appendItem and removeItem
        // throw UnsupportedOperationException on it.
        this.items = Arrays.asList(objects);
    }

    public BaseListAdapter(Context context, List<T> objects) {
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Negative or out-of-range positions return null instead of throwing; with 3 items, both
        // position 3 and position -1 give null.
        return items != null && position < items.size() && position >= 0 ? items
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows are inserted or removed
        // above it.
        return position;
    }

    /**
     * 必须重写这个方法
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        throw new RuntimeException(" must override this method ");
    }

    @Override
    public boolean isEmpty() {
        // Goes through getCount, so a null list also counts as empty.
        return getCount() == 0;
    }

    public void setItems(List<T> items) {
        // A null argument becomes a new empty list, so later appends work; no notify is sent here.
        if (items == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items = items;
        }
    }

    public void removeItem(int position) {
        if (items != null) {
            // List.remove(int) throws IndexOutOfBoundsException for a bad position; there is no
            // range check and no notify here.
            items.remove(position);
        }
    }

    public void replaceItems(List<T> items) {
        // Null is ignored rather than clearing, so the current rows stay shown.
        if (items != null) {
            setItems(items);
            notifyDataSetChanged();
        }
    }

    public void addAllAndNotify(List<T> items) {
        if (items != null) {
            addAllItems(items);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        // Notifies even when item is null and appendItem added nothing.
        appendItem(item);
        notifyDataSetChanged();
    }

    public void addAllItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if (items != null) {
            ListUtils.addAll(this.items, items);
        }
    }

    public void appendItem(T item) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        // Null items are dropped, so this method never puts a null into the list.
        if (item != null) {
            this.items.add(item);
        }
    }

    public List<T> getItems() {
        // Creating the list here means callers never get null and can add to the returned list
        // directly, then call notifyDataSetChanged.
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        return items;
    }

    public void clearAndNotify() {
        clearItems();
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Clears in place and keeps the same list object; a null list stays null.
        if (items != null) {
            items.clear();
        }
    }


    /**
     * ImageLoader
     */
    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 图片加载
     *
     * @param imageView
     * @param uri
     */
    protected void displayImage(ImageView imageView, String uri) {
        // The false argument turns off the loader's check of the view's actual size.
        ImageViewAware imageAware = new ImageViewAware(imageView, false);
        // No options are passed, so the loader's configured defaults apply.
        getImageLoader().displayImage(uri, imageAware);
    }

    protected void displayImageWithDefault(ImageView imageView, String uri) {
        ImageViewAware imageAware = new ImageViewAware(imageView, false);
        // Same as displayImage but with the shared default options from ImageOptions.
        getImageLoader().displayImage(uri, imageAware, ImageOptions.getDefaultOptions());
    }

    protected void displayImageWithOptions(ImageView imageView, String uri, DisplayImageOptions imageOptions) {
        ImageViewAware imageAware = new ImageViewAware(imageView, false);
        getImageLoader().displayImage(uri, imageAware, imageOptions);
    }

    protected void loadImageSized(final ImageView imagePic, String uri, int width, int height) {
        // The bitmap is decoded for this target size and then set on imagePic by the listener, not
        // bound through an ImageAware.
        ImageSize imageSize = new ImageSize(width, height);
        getImageLoader().loadImage(uri, imageSize, ImageOptions.getDefaultOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Only completion touches the view; failure and cancel leave its current image.
                // setBitmap throws if the view or the bitmap is null.
                setBitmap(imagePic, bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }, null);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The framework's DataSetObservable rejects null with IllegalArgumentException, so a null
        // observer is skipped.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    private void setBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            throw new NullPointerException("ImageViewAware is Null");
        }
        if (bitmap == null) {
            throw new NullPointerException("Bitmap is Null");
        }
        imageView.setImageBitmap(bitmap);
    }
}

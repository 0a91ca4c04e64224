/*
 * Drives a grid of picked image paths for publishing, capped at nine, with a trailing add button
 * while there is room. getCount adds one slot for the button unless the list is full, and
 * isAddButtonPosition finds that slot. getView draws either the add image or a thumbnail with a
 * delete button. A delete tap is passed to a PublishThumbDeleteListener, which reports the
 * position and path to the callback given to setListener.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;

public class PublishThumbAdapter extends BaseListAdapter {

    /*
     * 最大数目
     */
    private final int maxCount = 9;

    /*
     * Layout inflater
     */
    private LayoutInflater inflater;

    /*
     * Listener
     */
    ViewItemCallback<String> listener;

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    public PublishThumbAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PublishThumbHolder holder = null;
        if (view == null) {
            holder = new PublishThumbHolder();
            view = inflater.inflate(R.layout.item_publish_info_thumb, null);
            holder.thumbLayout = (FrameLayout) findView(view, R.id.item_publish_thumb_layout);
            holder.imageView = (ImageView) findView(view, R.id.item_publish_thumb_img);
            holder.deleteView = (ImageView) findView(view, R.id.item_publish_thumb_delete);
            view.setTag(holder);
        } else {
            holder = (PublishThumbHolder) view.getTag();
        }

        if (isAddButtonPosition(position)) {
            holder.deleteView.setVisibility(View.GONE);
            // The add slot shows a fixed drawable and hides the delete button, which a recycled
            // thumbnail row would otherwise leave visible.
            displayImageWithOptions(holder.imageView, "drawable://2130838050", ImageOptions.getPublishThumbOptions());
        } else {
            final String path = getImagePath(position);
            displayImageWithOptions(holder.imageView, path, ImageOptions.getPublishThumbOptions());
            holder.deleteView.setVisibility(View.VISIBLE);
            // A new listener is created on every bind and captures the current position and path,
            // so a reused row never reports the item it showed before.
            holder.deleteView.setOnClickListener(new PublishThumbDeleteListener(this, position, path));
        }
        return view;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (ListUtils.isEmpty(items)) {
            count = 1;
        } else {
            // For example, 3 paths give 4 slots, the last being the add button, while 9 paths give
            // exactly 9.
            count = items.size() == maxCount ? maxCount : items.size() + 1;
        }

        return count;
    }

    /**
     * A full list maps positions directly. In a list that is not full, a position equal to its
     * size returns the path just before it, and any position beyond that returns null.
     */
    public String getImagePath(int position) {
        String res = "";
        if (!ListUtils.isEmpty(items) && items.size() == maxCount) {
            res = (String) items.get(position);
        } else if (items.size() == position) {
            res = (String) items.get(position - 1);
        } else if (position > items.size()){
            return null;
        } else {
            res = (String) items.get(position);
        }
        return res;
    }

    private boolean isAddButtonPosition(int position) {
        if (position == (ListUtils.isEmpty(items) ? 0 : items.size())) {
            return true;
        }
        return false;
    }

    class PublishThumbHolder {
        public FrameLayout thumbLayout;

        public ImageView imageView;

        public ImageView deleteView;
    }

    /**
     * A null argument is ignored, and any listener already set is kept.
     */
    public void setListener(ViewItemCallback<String> listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}

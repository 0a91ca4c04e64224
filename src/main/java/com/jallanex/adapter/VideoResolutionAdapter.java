/*
 * Lists video resolution choices as single-text rows, each showing the resolution name of one
 * VideoResolutionInfo. Each row is inflated once, and its one-field holder is kept in the view tag
 * for reuse.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.orders.VideoResolutionInfo;

/**
 * 视频清晰度Adapter
 */
public class VideoResolutionAdapter extends BaseListAdapter<VideoResolutionInfo> {
    public VideoResolutionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VideoResolutionHolder holder;
        if (view == null) {
            holder = new VideoResolutionHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_window_video, null);
            holder.nameView = (TextView) view.findViewById(R.id.textView1);
            view.setTag(holder);
        } else {
            holder = (VideoResolutionHolder) view.getTag();
        }
        VideoResolutionInfo videoResolution = getItem(position);
        // Only this text changes on rebind, so a recycled row needs nothing else reset.
        holder.nameView.setText(videoResolution.getResolution());
        return view;
    }

    class VideoResolutionHolder {
        TextView nameView; // 清晰度名称
    }
}

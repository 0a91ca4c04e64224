/*
 * Handles taps on the image grid of PublishInformationActivity. A tap past the last image path
 * opens the image chooser. A tap on an image opens GalleryActivity with the tapped item and the
 * full path list, and the answer comes back under request code 101. Nothing happens while
 * imagePaths is null.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jallanex.bean.orders.SaveIndexBean;
import com.jallanex.bean.utils.OrderListBean;

import java.util.ArrayList;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final PublishInformationActivity activity;

    GalleryItemClickListener(PublishInformationActivity publishInformationActivity) {
        activity = publishInformationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        if(activity.imagePaths != null){
            // Positions at or beyond the path count are the extra slot; with three images,
            // position 3 goes to showImageChooser(3).
            if(position >= activity.imagePaths.size()){
                activity.showImageChooser(position);
            }else {
                // The tapped item is passed as ID. Every path is sent with its list index and with
                // "file://" removed.
                String tag = (String) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity.context, GalleryActivity.class);
                intent.putExtra("ID", tag);
                ArrayList<SaveIndexBean> beans = new ArrayList<>();
                for (int i = 0; i < activity.imagePaths.size(); i++) {
                    SaveIndexBean saveIndexBean = new SaveIndexBean(i, activity.imagePaths.get(i).replace("file://", ""));
                    beans.add(saveIndexBean);
                }
                Bundle bundle = new Bundle();
                // GalleryActivity receives the whole list as one serialized extra, image_path,
                // alongside the ID string.
                OrderListBean orderListBean = new OrderListBean(beans);
                bundle.putSerializable("image_path", orderListBean);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 101);
            }
        }
    }
}

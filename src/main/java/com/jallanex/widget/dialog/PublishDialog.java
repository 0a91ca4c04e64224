/*
 * Dialog offering image or video publishing. Its layout and click wiring are set up in the
 * constructor, and a tap on either row dismisses the dialog before calling the matching
 * PublishListener method.
 */
package com.jallanex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jallanex.R;

public class PublishDialog extends Dialog implements View.OnClickListener{

    public PublishDialog(Context context) {
        super(context, R.style.update_dialog_style);
        // Views are bound in the constructor rather than in onCreate, so they exist as soon as the
        // dialog is constructed.
        setContentView(R.layout.dialog_discover_moment_publish);
        imgLayout = (LinearLayout)findViewById(R.id.dialog_publish_img_layout);
        videoLayout = (LinearLayout)findViewById(R.id.dialog_publish_video_layout);
        imgLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }
    private LinearLayout imgLayout, videoLayout;
    private PublishListener listener;
    @Override
    public void onClick(View view) {
        // Dismissal happens even when no listener is set, so a tap on either row always closes the
        // dialog.
        dismiss();
        if(listener != null){
            if(view.getId() == R.id.dialog_publish_img_layout){
                listener.onImageClick();
            }else if(view.getId() == R.id.dialog_publish_video_layout){
                listener.onVideoClick();
            }
        }

    }

    public void setListener(PublishListener listener){
        this.listener = listener;
    }
    public interface PublishListener{
        void onImageClick();
        void onVideoClick();
    }

}
